/*
 * Shows a paged product list for one product class or search key, with pull-down refresh, pull-up
 * load-more and a search overlay that shows local history and hot searches.
 * getProductListByClassId posts the class id, pageIndex, the text of tv_search and the customer
 * id, then replaces or appends the list according to pageIndex, and isMore from each response
 * gates the next load-more. Submitting a search saves it to the local database and the server,
 * then opens a new instance of this activity carrying SearchKey and IsSearch. Static flags on
 * MyApplication are set on back from a search instance or by ScanQrCodeResultActivity, and they
 * make resumed instances finish.
 */
package com.lanbevio.hezhong.activity.Mall;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.activity.BaseActivity;
import com.lanbevio.hezhong.activity.MyApplication;
import com.lanbevio.hezhong.adapter.ProductListAdapter;
import com.lanbevio.hezhong.adapter.ClassProductListAdapter;
import com.lanbevio.hezhong.entity.Code;
import com.lanbevio.hezhong.entity.CustomerInfo;
import com.lanbevio.hezhong.entity.HotSearchBean;
import com.lanbevio.hezhong.entity.MenuEnum;
import com.lanbevio.hezhong.entity.Product;
import com.lanbevio.hezhong.entity.ProductBean;
import com.lanbevio.hezhong.entity.ProductKindCountInCartBean;
import com.lanbevio.hezhong.entity.ProductSearchRecordBean;
import com.lanbevio.hezhong.manager.CustomerManager;
import com.lanbevio.hezhong.manager.DBManager;
import com.lanbevio.hezhong.utili.OkHttpClientManager;
import com.lanbevio.hezhong.utili.StatusBarUtil;
import com.lanbevio.hezhong.widgets.FlowLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"unchecked", "RedundantCast"})
public class ProductListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_cart)
    ImageView iv_cart;
    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;
    @BindView(R.id.tv_productKindCount)
    TextView tv_productKindCount;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.ptr)
    PtrClassicFrameLayout ptr;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.ll_searchProduct)
    LinearLayout ll_searchProduct;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.ll_hotSearch)
    LinearLayout ll_hotSearch;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.flow_history)
    FlowLayout flow_history;
    @BindView(R.id.flow_hotSearch)
    FlowLayout flow_hotSearch;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    private CustomerInfo customerInfo;
    private int productClassId=0;//商品类别Id
    // Backing list for adapter1: the page-1 response replaces it and later pages extend it in
    // place.
    private List<ProductBean> productBeans = new ArrayList<>();
    // Rebuilt on each non-empty page-1 response; later pages only notify it, so it must already
    // exist when a page above 1 arrives.
    private ClassProductListAdapter adapter1;
    private ProductListAdapter adapter;
    // The page number sent to the server starts at 1. Refresh resets it to 1, load-more raises it
    // before the request, and a failed later page steps it back.
    private int pageIndex = 1;
    // Comes from the last page. It gates both footer visibility and load-more.
    private boolean isMore = false;
    // Holds the SearchKey extra, which is null when the extra is absent; requests read the key
    // from tv_search rather than from this field.
    private String searchKey = "";
    // Filled by getLocalSearchRecord and read by the duplicate check in saveSearchRecord; it stays
    // null until getLocalSearchRecord has run once.
    private List<String> searchRecordList;
    private DBManager dbManager = new DBManager(MyApplication.myApplication);
    // True for instances opened by search(); on back it sets MyApplication.isProductListSearch.
    private boolean isSearch = false;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_product_list);
        // The bound view fields are null until this call, so every hook that touches a view relies
        // on it having run.
        ButterKnife.bind(this);
    }


    @Override
    public void dealLogicBeforeInitView() {
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#F5F5F5"));
        StatusBarUtil.setStatusBarDarkTheme(this,true);
        // Defaults to 0 when the activity is started from search(), which passes no
        // ProductClassId.
        productClassId = getIntent().getIntExtra("ProductClassId", 0);
        customerInfo = CustomerManager.getInstance(mContext).getCustomerInfo();
        searchKey = getIntent().getStringExtra("SearchKey");
        // tv_search also stores the key, because getProductListByClassId sends its trimmed text; a
        // missing SearchKey (null) shows as empty and is sent as an empty key.
        tv_search.setText(searchKey);
        isSearch = getIntent().getBooleanExtra("IsSearch",false);
    }

    @Override
    public void initView() {

    }


    @Override
    public void dealLogicAfterInitView() {
        ptr.setDurationToClose(200);
        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Hiding the footer when isMore is false keeps the load-more indicator off the
                // last page.
                footer.setVisibility(isMore ? View.VISIBLE : View.GONE);
                // Load-more runs only when the server reported more pages, the list is scrolled to
                // its end and no refresh is in progress.
                return isMore && PtrDefaultHandler2.checkContentCanBePulledUp(frame, lv, footer) && !frame.isRefreshing();
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Raised before the request; if it fails, onError steps it back, e.g. a failing
                // page 3 returns pageIndex to 2 so the next pull asks for 3 again.
                pageIndex++;
                getProductListByClassId();
                frame.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler2.checkContentCanBePulledDown(frame, lv, frame);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh always restarts at page 1, so the response replaces productBeans and
                // rebuilds adapter1.
                pageIndex = 1;
                getProductListByClassId();
                frame.refreshComplete();
            }
        });
        ptr.setHeaderView(header);
        ptr.addPtrUIHandler(header);

        // 编辑框搜索事件
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 判断是否是“SEND”、“DONE”或回车键
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    String searchValue = et_search.getText().toString().trim();
                    saveSearchRecord(searchValue);
                    // 执行搜索
                    search(searchValue);
                }
                // Returning false leaves the action unconsumed, so the keyboard's default handling
                // still runs.
                return false;
            }
        });

        // Both requests start together and neither uses the other's result.
        getProductListByClassId();
        getProductKindCountInCart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // These static flags are set by onKeyDown in a search instance and by
        // ScanQrCodeResultActivity.goMall; any instance resumed while either flag is set finishes
        // as well.
        if(MyApplication.isProductListSearch) {
            finish();
        }
        if(MyApplication.isReturnToMall ) {
            finish();
        }
    }


    @Override
    @OnClick({R.id.iv_back, R.id.ll_search, R.id.iv_cart, R.id.iv_delete,R.id.tv_cancel})
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_search:
                showSearchView();
                break;
            case R.id.iv_cart:
                Intent intent=new Intent(mContext,CartActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_cancel:
                hideSearchView();
                break;
            case R.id.iv_delete:
                deleteLocalSearchRecord();
                break;
        }
    }

    // 显示搜索框
    private void showSearchView() {

        // 获取热门搜索列表
        getHotSearchList();

        // The cart and search bar are disabled while the overlay is shown, so taps don't reach
        // them underneath; hideSearchView enables them again.
        iv_cart.setEnabled(false);
        tv_productKindCount.setEnabled(false);
        // 获取本地搜索记录列表
        getLocalSearchRecord();
        ll_searchProduct.postInvalidate();
        ll_search.setEnabled(false);
        ll_searchProduct.setVisibility(View.VISIBLE);
    }

    // 隐藏搜索框
    private void hideSearchView() {
        iv_cart.setEnabled(true);
        tv_productKindCount.setEnabled(true);
        // Clearing the input makes the overlay open with an empty box the next time.
        et_search.setText("");
        ll_search.setEnabled(true);
        ll_searchProduct.setVisibility(View.GONE);
    }


    // 刷新加载商品列表
    private void getProductListByClassId() {
        // This local shadows the searchKey field: the key sent is the text shown in tv_search,
        // trimmed.
        String searchKey = tv_search.getText().toString().trim();
        Map<String, String> params = new HashMap<>();
        params.put("productClassId", productClassId + "");
        params.put("pageIndex", pageIndex + "");
        params.put("key", searchKey);
        params.put("customerId", customerInfo.Id + "");
        OkHttpClientManager.postAsyn("https://shop.example/AppService.svc/GetProductListByClassId", params, new MyResultCallback<Product>() {
            @Override
            public void onError(Request request, Exception e) {
                showSystemError();
                // Page 1 is never decremented, so pageIndex stays at least 1.
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }

            @Override
            public void onResponse(Product model) {
                Log.i("GetProductClassList", model.toString());
                if (model.Code == 0) {
                    // isMore is updated on every successful response, even an empty one, so it
                    // always decides the next load-more.
                    isMore = model.IsMore;
                    if (model.List.size() > 0) {
                        if (pageIndex == 1) {
                            // Page 1 replaces the list and builds a new adapter over it; later
                            // pages append to that list and show through the notify below.
                            productBeans = model.List;
                            // 设置Adapter
                            adapter1 = new ClassProductListAdapter(mContext, productBeans);
                            lv.setAdapter(adapter1);
                        } else {
                            // 追加数据
                            productBeans.addAll(model.List);
                        }
                        lv.setVisibility(View.VISIBLE);
                        iv_nodata.setVisibility(View.GONE);
                        adapter1.notifyDataSetChanged();
                    } else if (pageIndex == 1) {
                        // An empty first page hides the list and shows the no-data image. An empty
                        // later page keeps the products already shown.
                        lv.setVisibility(View.GONE);
                        iv_nodata.setVisibility(View.VISIBLE);
                    }
                } else {
                    showToast("获取商品信息失败");
                }
            }
        });
    }

    private void getProductKindCountInCart() {
        Map<String, String> params = new HashMap<>();
        params.put("customerId", customerInfo.Id + "");
        OkHttpClientManager.postAsyn("https://shop.example/AppService.svc/GetProductKindCountInCart", params, new MyResultCallback<ProductKindCountInCartBean>() {
            @Override
            public void onError(Request request, Exception e) {
                showSystemError();
            }

            @Override
            public void onResponse(ProductKindCountInCartBean model) {
                Log.i("GetProductKindCount", model.toString());
                // A count of zero or less hides the badge instead of showing 0.
                if (model.Count > 0) {
                    tv_productKindCount.setText(model.Count + "");
                    tv_productKindCount.setVisibility(View.VISIBLE);
                } else {
                    tv_productKindCount.setVisibility(View.GONE);
                }

            }
        });
    }

    // 保存本地搜索记录
    private void saveSearchRecord(String searchValue) {
        // Empty values are not stored; search() applies the same check.
        if (searchValue.isEmpty())
            return;

        // 如果本地已经存在相同名称的搜索记录，则删除
        for (String item : searchRecordList) {
            // The match is by suffix, so a stored "red apple" also matches "apple"; the delete is
            // then sent with the new value, and the loop stops at the first hit.
            if (item.endsWith(searchValue)) {
                dbManager.delete(searchValue, MenuEnum.Product.getCode());
                break;
            }
        }
        // 往本地数据库中添加搜索记录
        ProductSearchRecordBean model = new ProductSearchRecordBean();
        model.CustomerId = customerInfo.Id;
        model.SearchValue = searchValue;
        model.Menu = MenuEnum.Product.getCode();
        // The new record is added after any delete, so a repeated search is written again instead
        // of being skipped.
        dbManager.add(model);
        // 上传服务器
        addSearch(searchValue);
        // 重新加载搜索记录列表
        getLocalSearchRecord();
    }

    // 删除本地数据库中所有的搜索记录
    private void deleteLocalSearchRecord() {
        // Deletes by customer id and menu code, the same keys that getLocalSearchRecord queries
        // by, then reads again so the history view hides.
        dbManager.delete(customerInfo.Id, MenuEnum.Product.getCode());
        getLocalSearchRecord();
    }

    // 添加服务器搜索记录
    private void addSearch(String searchValue) {
        Map<String, String> params = new HashMap<>();
        params.put("customerId", customerInfo.Id + "");
        params.put("menu", MenuEnum.Product.getCode() + "");
        params.put("name", searchValue);
        // The upload result is not used: errors are ignored and the response is only logged,
        // because the local record is already saved.
        OkHttpClientManager.postAsyn("https://shop.example/AppService.svc/AddSearch", params, new MyResultCallback<Code>() {

            @Override
            public void onResponse(Code model) {
                Log.i("AddSearch", model.toString());
            }

            @Override
            public void onError(Request request, Exception e) {
            }
        });
    }

    // 获取本地搜索记录
    private void getLocalSearchRecord() {
        searchRecordList = dbManager.query(customerInfo.Id, MenuEnum.Product.getCode());
        if (searchRecordList.size() > 0) {
            iv_delete.setVisibility(View.VISIBLE);
            flow_history.setVisibility(View.VISIBLE);
            // iv_nodata is the same no-data image the product list uses, so a non-empty history
            // hides it and an empty one shows it.
            iv_nodata.setVisibility(View.GONE);
        } else {
            iv_delete.setVisibility(View.GONE);
            flow_history.setVisibility(View.GONE);
            iv_nodata.setVisibility(View.VISIBLE);
        }
        // 搜索记录倒序
        Collections.reverse(searchRecordList);
        // 设置搜索记录Adapter
        flow_history.setAlignByCenter(1);
        flow_history.setAdapter(searchRecordList, R.layout.item_search_history, new FlowLayout.ItemView<String>() {
            @Override
            public void getCover(String s, FlowLayout.ViewHolder holder, View inflate, int position) {
                holder.setText(R.id.tv_label_name, s);
            }
        });
        flow_history.setOnSearchValueClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The value is the text of the clicked label; a history click searches without
                // saving the value again, unlike a hot-search click.
                String searchValue = ((TextView) view).getText().toString().trim();
                // 调用搜索方法
                search(searchValue);
            }
        });

    }

    //获取热门搜索列表
    private void getHotSearchList() {
        Map<String, String> params = new HashMap<>();
        params.put("menu", MenuEnum.Product.getCode() + "");
        OkHttpClientManager.postAsyn("https://shop.example/AppService.svc/GetHotSearchList", params, new MyResultCallback<HotSearchBean>() {


            @Override
            public void onError(Request request, Exception e) {
                //热门搜索设置不显示
                ll_hotSearch.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(HotSearchBean model) {
                Log.i("GetHotSearchList", model.toString());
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
        flow_hotSearch.setAdapter(hotSearchValueList, R.layout.item_search_history, new FlowLayout.ItemView<String>() {
            @Override
            public void getCover(String s, FlowLayout.ViewHolder holder, View inflate, int position) {
                holder.setText(R.id.tv_label_name, s);
            }
        });
        flow_hotSearch.setOnSearchValueClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String searchValue = ((TextView) view).getText().toString().trim();
                // 保存本地搜索记录
                saveSearchRecord(searchValue);
                // 调用搜索方法
                search(searchValue);
            }
        });
    }

    private void search(String searchValue) {
        if (searchValue.isEmpty())
            return;
        et_search.setText(searchValue);

        // Each search opens a new instance instead of reloading this one; that instance puts
        // SearchKey into tv_search and sends it as the key, with class id 0.
        Intent intent = new Intent(mContext, ProductListActivity.class) ;
        intent.putExtra("SearchKey", searchValue);
        intent.putExtra("IsSearch", true);
        startActivity(intent);


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按退回键
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if(isSearch) {
                //如果是在搜索页面
                MyApplication.isProductListSearch = true;
            }
            finish();
        }
        // Returns false after it handles back, since finish() has already been called.
        return false;
    }

}
