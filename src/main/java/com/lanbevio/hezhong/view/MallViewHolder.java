/*
 * Builds the mall home screen: a category grid, a hot product list, a recommended-product banner,
 * a cart badge and a search overlay. findViews binds views and routes taps to onClick. initViews
 * loads the customer, sets the editor, scroll and refresh listeners, and starts asynchronous
 * server requests whose callbacks fill the views. showSearchView fills the overlay with history
 * from DBManager and hot terms from the server. A submitted term is saved locally and remotely,
 * then search opens ProductListActivity. search also stores the flag and key in MyApplication, so
 * a later initViews can reopen the overlay with the same term.
 */
package com.lanbevio.hezhong.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.squareup.okhttp.Request;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.activity.BaseActivity;
import com.lanbevio.hezhong.activity.Mall.CartActivity;
import com.lanbevio.hezhong.activity.Mall.ProductDetailActivity;
import com.lanbevio.hezhong.activity.Mall.ProductListActivity;
import com.lanbevio.hezhong.activity.MyApplication;
import com.lanbevio.hezhong.adapter.MainHotProductAdapter;
import com.lanbevio.hezhong.adapter.ProductClassAdapter;
import com.lanbevio.hezhong.entity.Code;
import com.lanbevio.hezhong.entity.CustomerInfo;
import com.lanbevio.hezhong.entity.HotSearchBean;
import com.lanbevio.hezhong.entity.MenuEnum;
import com.lanbevio.hezhong.entity.Product;
import com.lanbevio.hezhong.entity.ProductBean;
import com.lanbevio.hezhong.entity.ProductClass;
import com.lanbevio.hezhong.entity.ProductKindCountInCartBean;
import com.lanbevio.hezhong.entity.ProductSearchRecordBean;
import com.lanbevio.hezhong.manager.CustomerManager;
import com.lanbevio.hezhong.manager.DBManager;
import com.lanbevio.hezhong.utili.OkHttpClientManager;
import com.lanbevio.hezhong.utili.StatusBarUtil;
import com.lanbevio.hezhong.widgets.FlowLayout;
import com.lanbevio.hezhong.widgets.MyGridView;
import com.lanbevio.hezhong.widgets.MyListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MallViewHolder extends BaseViewHolder {
    private FlowLayout flow_history;
    private FlowLayout flow_hotSearch;
    private LinearLayout ll_search;
    private EditText et_search;
    public TextView tv_cancel;
    private LinearLayout ll_searchProduct;
    /**
     * Built at field initialisation with the application object, so it exists before createView
     * runs.
     */
    private DBManager dbManager = new DBManager(MyApplication.myApplication);
    private CustomerInfo customerInfo;
    /**
     * Assigned only in getLocalSearchRecord; it also serves as the data list for the history
     * chips.
     */
    private List<String> searchRecordList;
    private ImageView iv_cart;
    private FrameLayout fl_cart;
    public TextView tv_productKindCount;
    private MyGridView mgv_productClass;
    private ProductClassAdapter productClassAdapter;
    private MyListView mlv_mall;
    private Banner banner;
    private ScrollView sv;
    private SwipeRefreshLayout srl;
    private ImageView iv_delete;
    private ImageView iv_nodata;
    private LinearLayout ll_hotSearch;


    public MallViewHolder(Activity context) {
        super(context);
    }

    @Override
    protected void findViews() {
        ll_searchProduct = (LinearLayout) findViewById(R.id.ll_searchProduct);
        ll_hotSearch = (LinearLayout) findViewById(R.id.ll_hotSearch);
        ll_search = (LinearLayout) findViewById(R.id.ll_search);
        // Only views registered with this listener reach the onClick switch; the edit text and the
        // flow layouts use their own listeners.
        ll_search.setOnClickListener(this);
        iv_cart = (ImageView) findViewById(R.id.iv_cart);
        iv_cart.setOnClickListener(this);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        iv_delete.setOnClickListener(this);
        iv_nodata = (ImageView) findViewById(R.id.iv_nodata);
        tv_productKindCount = (TextView) findViewById(R.id.tv_productKindCount);
        tv_productKindCount.setOnClickListener(this);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        et_search = (EditText) findViewById(R.id.et_search);
        flow_history = (FlowLayout) findViewById(R.id.flow_history);
        flow_hotSearch = (FlowLayout) findViewById(R.id.flow_hotSearch);
        fl_cart = (FrameLayout) findViewById(R.id.fl_cart);
        fl_cart.setOnClickListener(this);
        banner = (Banner) findViewById(R.id.banner);
        mgv_productClass = (MyGridView) findViewById(R.id.mgv_productClass);
        mlv_mall = (MyListView) findViewById(R.id.mlv_mall);
        sv = (ScrollView) findViewById(R.id.sv);
        srl = (SwipeRefreshLayout) findViewById(R.id.srl);

    }

    @Override
    protected void initViews() {

        // Both application-wide flags are cleared every time this view is built.
        MyApplication.isReturnToMall = false;
        MyApplication.isProductListSearch = false;
        ll_search.setEnabled(true);
        StatusBarUtil.setStatusBarDarkTheme(mAct, false);
        // Loaded before the requests below, because getHotProductList and the history queries read
        // customerInfo.Id.
        customerInfo = CustomerManager.getInstance(mAct).getCustomerInfo();

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // Fires on the send or done IME actions, or on a hardware Enter key-down; the
                // matching key-up fails the ACTION_DOWN check, so one press handles the term once.
                if (id == EditorInfo.IME_ACTION_SEND || id == EditorInfo.IME_ACTION_DONE || (null != keyEvent && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode() && KeyEvent.ACTION_DOWN == keyEvent.getAction())) {
                    String s = et_search.getText().toString().trim();
                    saveSearchRecord(s);
                    search(s);
                }
                // Returning false lets the editor's default handling of the action continue.
                return false;
            }
        });
        sv.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 仅在滚动到顶部时允许下拉刷新
                srl.setEnabled(scrollY == 0);
            }
        });
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh repeats the initial loads and also fetches the cart count, which the
                // initial load does not request.
                getProductClassList();
                getProductKindCountInCart();
                getHotProductList();
                getRecommendProductList();
                // This runs right after the asynchronous calls are queued, so the spinner stops
                // before any response arrives.
                srl.setRefreshing(false);
            }
        });
        // The cart badge keeps its layout state until the first pull-to-refresh.
        getProductClassList();
        getHotProductList();
        getRecommendProductList();

        if (MyApplication.isShowProductSearchView) {
            // The flag is cleared first, so the overlay reopens only once per search; the saved
            // key is put back into the box.
            MyApplication.isShowProductSearchView = false;
            et_search.setText(MyApplication.productSearchKey);
            showSearchView();
        }
    }


    @Override
    public void onClick(View v) {
        // The base onClick has an empty body.
        super.onClick(v);

        switch (v.getId()) {
            // The cart icon and the count badge both open CartActivity.
            case R.id.iv_cart:
            case R.id.tv_productKindCount:
                Intent intent = new Intent(mAct, CartActivity.class);
                mAct.startActivity(intent);
                break;
            case R.id.iv_delete:
                deleteLocalSearchRecord();
                break;
            case R.id.ll_search:
                showSearchView();
                break;
            case R.id.tv_cancel:
                hideSearchView();
                break;
        }
    }

    private void showSearchView() {
        // While the overlay is visible, the cart entries and the search bar are disabled so taps
        // on them do nothing. Hot terms arrive asynchronously, while the history loads at once.
        StatusBarUtil.setStatusBarDarkTheme(mAct, true);
        getHotSearchList();
        iv_cart.setEnabled(false);
        tv_productKindCount.setEnabled(false);
        getLocalSearchRecord();
        ll_searchProduct.postInvalidate();
        ll_search.setEnabled(false);
        ll_searchProduct.setVisibility(View.VISIBLE);
    }

    private void hideSearchView() {
        StatusBarUtil.setStatusBarDarkTheme(mAct, false);
        iv_cart.setEnabled(true);
        tv_productKindCount.setEnabled(true);
        // Clearing the text means the box is empty the next time the overlay opens from the search
        // bar.
        et_search.setText("");
        ll_search.setEnabled(true);
        ll_searchProduct.setVisibility(View.GONE);
    }

    private void getLocalSearchRecord() {
        // Records are filtered by customer Id and by the product menu code.
        searchRecordList = dbManager.query(customerInfo.Id, MenuEnum.Product.getCode());

        // With no records, the delete icon and the chip row are hidden and the no-data image is
        // shown instead.
        if (searchRecordList.size() > 0) {
            iv_delete.setVisibility(View.VISIBLE);
            flow_history.setVisibility(View.VISIBLE);
            iv_nodata.setVisibility(View.GONE);
        } else {
            iv_delete.setVisibility(View.GONE);
            flow_history.setVisibility(View.GONE);
            iv_nodata.setVisibility(View.VISIBLE);
        }
        // Reverses the query result in place, so the chips show the records in the opposite order
        // to the query.
        Collections.reverse(searchRecordList);
        // The same centring value is used for the hot-search chips.
        flow_history.setAlignByCenter(1);
        flow_history.setAdapter(searchRecordList, R.layout.item_search_history, new FlowLayout.ItemView<String>() {
            @Override
            public void getCover(String item, FlowLayout.ViewHolder holder, View inflate, int position) {
                holder.setText(R.id.tv_label_name, item);
            }
        });
        // Tapping a history chip searches directly without saving it again, unlike hot-search
        // chips.
        flow_history.setOnSearchValueClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = ((TextView) v).getText().toString().trim();
                search(s);
            }
        });
    }

    private void saveSearchRecord(String searchValue) {
        // Callers trim first, so a blank entry is neither stored nor searched.
        if (searchValue.isEmpty()) {
            return;
        }
        // If any record ends with the value, delete is called with the value and menu code before
        // the new row is added. For example, with history ["red shoe"] and input "shoe", endsWith
        // matches, delete("shoe", code) runs once, and then "shoe" is added.
        for (String s : searchRecordList) {
            if (s.endsWith(searchValue)) {
                dbManager.delete(searchValue, MenuEnum.Product.getCode());
                break;
            }
        }
        ProductSearchRecordBean productSearchRecordBean = new ProductSearchRecordBean();
        productSearchRecordBean.CustomerId = customerInfo.Id;
        productSearchRecordBean.SearchValue = searchValue;
        productSearchRecordBean.Menu = MenuEnum.Product.getCode();
        dbManager.add(productSearchRecordBean);
        // Reports the term to the server, then reloads the history so the chips and
        // searchRecordList include the new row.
        addSearch(searchValue);
        getLocalSearchRecord();
    }

    private void deleteLocalSearchRecord() {
        // Deletes by customer Id and menu code, then reloads, so the empty-state image appears
        // when no records remain.
        dbManager.delete(customerInfo.Id, MenuEnum.Product.getCode());
        getLocalSearchRecord();
    }

    private void setBanner(final List<ProductBean> productBeans) {
        // Image paths keep the order of productBeans, so a banner position indexes straight back
        // into that list on click.
        List<String> images = new ArrayList<>();
        for (ProductBean productBean : productBeans) {
            images.add(productBean.BannerImage);
        }
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(images);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(2000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(BannerConfig.CENTER);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
        /**
         * 监听事件
         */
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent(mAct, ProductDetailActivity.class);
                // The clicked product's Id is passed as the ProductId extra.
                intent.putExtra("ProductId", productBeans.get(position).Id);
                mAct.startActivity(intent);
            }
        });

    }

    /**
     * The banner path is appended to a fixed media host; if loading fails, the no_imgae1
     * placeholder is shown.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {

            //Glide 加载图片简单用法
            Glide.with(context).load("http://media.example" + path).error(R.mipmap.no_imgae1).into(imageView);
        }
    }

    private void getProductClassList() {

        Map<String, String> params = new HashMap<>();

        // Sent with no parameters. Every response replaces the grid adapter, so a refresh rebuilds
        // the categories from scratch.
        OkHttpClientManager.postAsyn("http://service.example/AppService.svc/GetProductClassList", params, new BaseActivity.MyResultCallback<ProductClass>() {
            @Override
            public void onError(Request request, Exception e) {
                // Any failure here, as in the other list loads, goes to the activity's shared
                // system-error handler.
                mAct.showSystemError();

            }

            @Override
            public void onResponse(ProductClass model) {
                Log.i("GetProductClassList", model.toString());
                productClassAdapter = new ProductClassAdapter(mAct, model.List);
                mgv_productClass.setAdapter(productClassAdapter);
            }

        });

    }

    private void getProductKindCountInCart() {

        Map<String, String> params = new HashMap<>();
        // The Id is sent as a decimal string; the remaining requests build their parameters the
        // same way.
        params.put("customerId", "" + customerInfo.Id);
        OkHttpClientManager.postAsyn("https://service.example/AppService.svc/GetProductKindCountInCart", params, new BaseActivity.MyResultCallback<ProductKindCountInCartBean>() {
            @Override
            public void onError(Request request, Exception e) {
                mAct.showSystemError();

            }

            @Override
            public void onResponse(ProductKindCountInCartBean model) {
                Log.i("GetProductKindCount", model.toString());
                // The badge shows only a positive count; zero or a negative value hides it.
                if (model.Count > 0) {
                    tv_productKindCount.setText(model.Count + "");
                    tv_productKindCount.setVisibility(View.VISIBLE);
                } else {
                    tv_productKindCount.setVisibility(View.GONE);
                }
            }

        });

    }

    private void getHotProductList() {

        Map<String, String> params = new HashMap<>();
        params.put("customerId", "" + customerInfo.Id);

        OkHttpClientManager.postAsyn("https://service.example/AppService.svc/GetHotProductList", params, new BaseActivity.MyResultCallback<Product>() {
            @Override
            public void onError(Request request, Exception e) {
                mAct.showSystemError();
            }

            @Override
            public void onResponse(Product model) {
                Log.i("GetHotProductList", model.toString());
                // An empty list leaves the current adapter in place, so a refresh that returns
                // nothing keeps the earlier products.
                if (model.List.size() > 0) {
                    MainHotProductAdapter mainHotProductAdapter = new MainHotProductAdapter(mAct, model.List);
                    mlv_mall.setAdapter(mainHotProductAdapter);
                }
            }

        });

    }

    private void getRecommendProductList() {

        Map<String, String> params = new HashMap<>();

        OkHttpClientManager.postAsyn("http://service.example/AppService.svc/GetRecommendProductList", params, new BaseActivity.MyResultCallback<Product>() {
            @Override
            public void onError(Request request, Exception e) {

                mAct.showSystemError();

            }

            @Override
            public void onResponse(Product model) {
                Log.i("GetRecommendProductList", model.toString());
                // A Code of 0 counts as success; any other value hides the banner and skips
                // setBanner.
                banner.setVisibility(model.Code == 0 ? View.VISIBLE : View.GONE);
                if (model.Code == 0) {
                    setBanner(model.List);
                }
            }


        });

    }

    /**
     * The call is fire-and-forget: errors are ignored and the response is only logged.
     */
    private void addSearch(final String value) {

        Map<String, String> params = new HashMap<>();
        params.put("customerId", customerInfo.Id + "");
        params.put("menu", MenuEnum.Product.getCode() + "");
        params.put("name", value);
        OkHttpClientManager.postAsyn("https://service.example/AppService.svc/AddSearch", params, new BaseActivity.MyResultCallback<Code>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(Code model) {
                Log.i("AddSearch", model.toString());
            }

        });

    }

    private void getHotSearchList() {

        Map<String, String> params = new HashMap<>();

        // Only the menu code is sent; hot terms do not depend on the customer.
        params.put("menu", MenuEnum.Product.getCode() + "");
        OkHttpClientManager.postAsyn("http://service.example/AppService.svc/GetHotSearchList", params, new BaseActivity.MyResultCallback<HotSearchBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // A failure hides the hot-search section instead of showing the system error.
                ll_hotSearch.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(HotSearchBean model) {
                Log.i("GetHotSearchList", model.toString());
                // An empty list also hides the section, so the overlay then shows only the
                // history.
                if (model.List.size() > 0) {
                    ll_hotSearch.setVisibility(View.VISIBLE);
                    initHotSearch(model.List);
                } else {
                    ll_hotSearch.setVisibility(View.GONE);
                }
            }

        });

    }

    private void initHotSearch(List<String> hotSearchValueList) {

        flow_hotSearch.setAlignByCenter(1);
        // Every time the overlay opens, the chips are rebuilt from the latest server list.
        flow_hotSearch.setAdapter(hotSearchValueList, R.layout.item_search_history, new FlowLayout.ItemView<String>() {
            @Override
            public void getCover(String item, FlowLayout.ViewHolder holder, View inflate, int position) {
                holder.setText(R.id.tv_label_name, item);
            }
        });
        flow_hotSearch.setOnSearchValueClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = ((TextView) v).getText().toString().trim();
                // Hot terms are saved to the history before searching, unlike history chips, which
                // are already stored.
                saveSearchRecord(s);
                search(s);
            }
        });
    }

    private void search(String value) {
        // An empty value opens nothing and leaves the flags unchanged.
        if (value.isEmpty()) {
            return;
        }
        // Setting the flags before the launch lets the next initViews restore this key and reopen
        // the overlay.
        MyApplication.isShowProductSearchView = true;
        MyApplication.productSearchKey = value;
        // The box shows the chosen term even when it came from a chip rather than typing.
        et_search.setText(value);
        Intent intent = new Intent(mAct, ProductListActivity.class);
        intent.putExtra("SearchKey", value);
        mAct.startActivity(intent);

    }

}
