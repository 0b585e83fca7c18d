/*
 * Shows search results for a keyword passed in the launching intent under the extra "SearchKey".
 * The keyword is copied into the search box and three section headers, and every onResume posts it
 * with the customer id to the GetSearchResult service. The response fills three sections in turn
 * through initPrice, initNews and initProduct, each reading the list field set just before it:
 * prices in a grid, news in a list and products in a list. Tapping a price opens PriceInfoActivity
 * for its price class, and tapping a news row opens NewsDetailActivity with that item.
 */
package com.lanbevio.hezhong.activity.Main;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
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
import com.lanbevio.hezhong.activity.News.NewsDetailActivity;
import com.lanbevio.hezhong.adapter.MainHotProductAdapter;
import com.lanbevio.hezhong.adapter.MainNewsAdapter;
import com.lanbevio.hezhong.adapter.PriceAdapter;
import com.lanbevio.hezhong.entity.CurrentPriceBean;
import com.lanbevio.hezhong.entity.CustomerInfo;
import com.lanbevio.hezhong.entity.NewsBean;
import com.lanbevio.hezhong.entity.ProductBean;
import com.lanbevio.hezhong.entity.SearchResultBean;
import com.lanbevio.hezhong.manager.CustomerManager;
import com.lanbevio.hezhong.utili.OkHttpClientManager;
import com.lanbevio.hezhong.utili.StatusBarUtil;
import com.lanbevio.hezhong.utili.TimeUtils;
import com.lanbevio.hezhong.widgets.MyListView;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainSearchActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.ll_price)
    LinearLayout ll_price;
    @BindView(R.id.ll_news)
    LinearLayout ll_news;
    @BindView(R.id.ll_product)
    LinearLayout ll_product;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_key1)
    TextView tv_key1;
    @BindView(R.id.gv_priceInfo)
    GridView gv_priceInfo;
    @BindView(R.id.tv_key2)
    TextView tv_key2;
    @BindView(R.id.lv_news)
    ListView lv_news;
    @BindView(R.id.tv_key3)
    TextView tv_key3;
    @BindView(R.id.mlv_mall)
    MyListView mlv_mall;
    @BindView(R.id.tv_noPriceInfo)
    TextView tv_noPriceInfo;
    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    /**
     * Set once from the intent, but the request reads the text of tv_search instead, which is
     * given the same value during setup.
     */
    private String searchKey = "";
    /**
     * Replaced by each non-empty search response; the item click listeners read these fields at
     * click time, so a tapped position indexes into the latest results.
     */
    private List<NewsBean> newsBeanList;
    private List<CurrentPriceBean> priceBeanList;
    private List<ProductBean> productBeanList;
    /**
     * Read from CustomerManager during setup; its Id goes with every search request.
     */
    private CustomerInfo customerInfo;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_main_search);
        // Binding has to come after setContentView, because the generated
        // MainSearchActivity_ViewBinding looks the views up in the window's decor view.
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // 设置沉浸式状态栏
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#F5F5F5"));
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        searchKey = getIntent().getStringExtra("SearchKey");
        customerInfo = CustomerManager.getInstance(mContext).getCustomerInfo();
        tv_search.setText(searchKey);
        tv_key1.setText(searchKey);
        tv_key2.setText(searchKey);
        tv_key3.setText(searchKey);
        // The timestamp is taken once during setup, as year-month-day and 24-hour time, and is not
        // refreshed when the search reruns on resume.
        tv_date.setText(TimeUtils.getStringDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The search repeats on every resume, including a return from the price or news detail
        // screen, so the sections are rebuilt from a fresh response each time.
        getSearchResult();
    }

    @Override
    public void dealLogicAfterInitView() {
    }

    @Override
    public void initView() {
    }

    @OnClick({R.id.iv_back,R.id.ll_search})
    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_search:
                // Unlike the back arrow, tapping the search box also clears the app-wide
                // isShowNewsSearchView flag before closing.
                MyApplication.isShowNewsSearchView = false;
                finish();
                break;
        }
    }

    private void getSearchResult() {
        // The keyword comes from the search box, not from searchKey, and trim drops surrounding
        // spaces before it is sent.
        String key = tv_search.getText().toString().trim();
        Map<String, String> params = new HashMap<>();
        params.put("key", key);
        // The numeric customer id is made a string by concatenation, since the params map holds
        // only strings.
        params.put("customerId", "" + customerInfo.Id);
        OkHttpClientManager.postAsyn("http://app.example/AppService.svc/GetSearchResult", params, new MyResultCallback<SearchResultBean>() {

            @Override
            public void onError(Request request, Exception e) {
                //网络异常时给出提示
                showSystemError();
            }

            @Override
            public void onResponse(SearchResultBean model) {
                Log.i("GetSearchResult", model.toString());
                // The no-data image appears only when all three lists are empty. Otherwise all
                // three sections are made visible first, then initNews and initProduct hide their
                // own section if its list is empty, while initPrice keeps its section and shows a
                // no-price message instead.
                if (model.ListNews.size() == 0 && model.ListPrice.size() == 0 && model.ListProduct.size() == 0) {
                    iv_nodata.setVisibility(View.VISIBLE);
                    ll_price.setVisibility(View.GONE);
                    ll_news.setVisibility(View.GONE);
                    ll_product.setVisibility(View.GONE);
                } else {
                    iv_nodata.setVisibility(View.GONE);
                    ll_price.setVisibility(View.VISIBLE);
                    ll_news.setVisibility(View.VISIBLE);
                    ll_product.setVisibility(View.VISIBLE);
                    priceBeanList = model.ListPrice;
                    newsBeanList = model.ListNews;
                    productBeanList = model.ListProduct;
                    initPrice();
                    initNews();
                    initProduct();
                }
            }
        });

    }

    private void initPrice() {
        // An empty price list keeps ll_price visible but swaps the grid for the tv_noPriceInfo
        // text.
        if (priceBeanList.size() > 0) {
            PriceAdapter adapter = new PriceAdapter(mContext, priceBeanList);
            gv_priceInfo.setAdapter(adapter);
            tv_noPriceInfo.setVisibility(View.GONE);
            gv_priceInfo.setVisibility(View.VISIBLE);
            gv_priceInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    CurrentPriceBean currentPriceBean = priceBeanList.get(position);
                    Intent intent = new Intent(mContext, PriceInfoActivity.class);
                    // PriceInfoActivity reads this extra with getIntExtra and a default of 0, and
                    // uses it to preselect the matching tab.
                    intent.putExtra("PriceClassId", currentPriceBean.PriceClassId);
                    startActivity(intent);
                }
            });
        } else {
            tv_noPriceInfo.setVisibility(View.VISIBLE);
            gv_priceInfo.setVisibility(View.GONE);
        }
    }

    private void initNews() {
        if (newsBeanList.size() > 0) {
            ll_news.setVisibility(View.VISIBLE);
            MainNewsAdapter adapter = new MainNewsAdapter(mContext, newsBeanList);
            lv_news.setAdapter(adapter);
            lv_news.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(mContext, NewsDetailActivity.class);
                    // The whole item travels in the intent, so the cast to Serializable must hold
                    // for the put to work.
                    intent.putExtra("NewsBean", (Serializable) newsBeanList.get(position));
                    startActivity(intent);
                }
            });
        } else {
            ll_news.setVisibility(View.GONE);
        }

    }

    private void initProduct() {
        // With no products the whole section is hidden; there is no empty-state text as there is
        // for prices.
        if (productBeanList.size() > 0) {
            ll_product.setVisibility(View.VISIBLE);
            ll_product.setVisibility(productBeanList.size()>0?View.VISIBLE:View.GONE);
            if (productBeanList.size() > 0) {
                MainHotProductAdapter adapter = new MainHotProductAdapter(mContext, productBeanList);
                mlv_mall.setAdapter(adapter);
            }
        } else {
            ll_product.setVisibility(View.GONE);
        }

    }
}
