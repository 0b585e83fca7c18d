/*
 * Builds and drives the home screen that an Activity hosts. findViews binds every widget and
 * routes taps to onClick; initViews then fires the async OkHttp requests whose callbacks fill the
 * banner, news headlines, price grid, flash-sale grid and hot-video grid, and the same requests
 * run again on pull-to-refresh. A search overlay (ll_searchAll) lists history from the local
 * DBManager and hot terms from the server, and any chosen term opens MainSearchActivity.
 * GetBaseConfig may open, once per process, a poster over a dimming cover; that poster leads to a
 * content screen or to a red-packet flow that shows a coupon panel or a no-packet image.
 * customerInfo and baseConfigBean are shared by all the requests and popups, and the request
 * methods read customerInfo.Id, so initViews must load it before any of them runs.
 */
package com.lanbevio.hezhong.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.activity.BaseActivity;
import com.lanbevio.hezhong.activity.Main.MainSearchActivity;
import com.lanbevio.hezhong.activity.Main.PriceInfoActivity;
import com.lanbevio.hezhong.activity.Mall.ProductDetailActivity;
import com.lanbevio.hezhong.activity.Mall.ProductListActivity;
import com.lanbevio.hezhong.activity.Message.MessageDetailActivity;
import com.lanbevio.hezhong.activity.Mine.CouponActivity;
import com.lanbevio.hezhong.activity.Mine.ScoreMallActivity;
import com.lanbevio.hezhong.activity.MyApplication;
import com.lanbevio.hezhong.activity.News.NewsDetailActivity;
import com.lanbevio.hezhong.adapter.HotVideoAdapter;
import com.lanbevio.hezhong.adapter.PriceAdapter;
import com.lanbevio.hezhong.adapter.SeckillProductAdapter;
import com.lanbevio.hezhong.entity.BaseConfigBean;
import com.lanbevio.hezhong.entity.Code;
import com.lanbevio.hezhong.entity.CurrentPrice;
import com.lanbevio.hezhong.entity.CurrentPriceBean;
import com.lanbevio.hezhong.entity.CustomerInfo;
import com.lanbevio.hezhong.entity.HotSearchBean;
import com.lanbevio.hezhong.entity.MenuEnum;
import com.lanbevio.hezhong.entity.MessageBean;
import com.lanbevio.hezhong.entity.News;
import com.lanbevio.hezhong.entity.NewsBean;
import com.lanbevio.hezhong.entity.Product;
import com.lanbevio.hezhong.entity.ProductSearchRecordBean;
import com.lanbevio.hezhong.entity.RedPacketBean;
import com.lanbevio.hezhong.entity.Video;
import com.lanbevio.hezhong.manager.CustomerManager;
import com.lanbevio.hezhong.manager.DBManager;
import com.lanbevio.hezhong.utili.AppUtils;
import com.lanbevio.hezhong.utili.DensityUtil;
import com.lanbevio.hezhong.utili.OkHttpClientManager;
import com.lanbevio.hezhong.utili.SPUtils;
import com.lanbevio.hezhong.utili.StatusBarUtil;
import com.lanbevio.hezhong.utili.TimeUtils;
import com.lanbevio.hezhong.widgets.FlowLayout;
import com.lanbevio.hezhong.widgets.MyGridView;
import com.lanbevio.hezhong.widgets.MyListView;
import com.lanbevio.hezhong.widgets.PtrClassicHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainViewHolder extends BaseViewHolder {
    private EditText et_search;
    private TextView tv_area;
    private TextView tv_priceInfo;
    private TextView tv_huimu;
    private TextView tv_fangyi;
    private TextView tv_couponMoneyTop;
    private TextView tv_couponExpireDate;
    private TextView tv_couponName;
    private TextView tv_couponMoney;
    private TextView tv_couponRemark;

    private MyListView mlv_mall;
    private Banner banner;
    private MyGridView gv;
    private ScrollView sv;

    private PtrClassicFrameLayout ptr;

    private MyGridView mgv_hotVideo;
    private MyGridView mgv_seckillProduct;

    /**
     * Loaded from CustomerManager in initViews before any request is built, and replaced by the
     * GetCustomerById response when its Code is 0; requests sent before that reply use the cached
     * values.
     */
    private CustomerInfo customerInfo;
    /**
     * Same order as the image list handed to the banner, so a banner click position indexes
     * straight into this list.
     */
    private List<NewsBean> bannerNewsBeans;
    /**
     * Stays null until GetNewsIndex answers; onClick checks for null before reading entries 0 and
     * 1 for the two headline rows.
     */
    private List<NewsBean> newsIndexBeans;

    private LinearLayout ll_huimu;
    private LinearLayout ll_fangyi;

    private LinearLayout ll_suspendPoster;
    private LinearLayout ll_redPacket;


    /**
     * Set only when GetBaseConfig returns Code 0; the poster and red-packet methods read it, and
     * they are only reached after it has been set.
     */
    private BaseConfigBean baseConfigBean;

    private ImageView iv_suspendPoster;
    private ImageView iv_closeSuspend;
    private ImageView iv_closeRedPacket;
    private ImageView iv_redPacket;
    private ImageView iv_coupon;
    private View view_cover;

    private LinearLayout ll_searchAll;
    private LinearLayout ll_hotSearch;
    private LinearLayout ll_seckillProduct;
    private LinearLayout ll_search;
    private TextView tv_cancel;
    private LinearLayout ll_hotVideo;
    private FlowLayout flow_history;
    private FlowLayout flow_hotSearch;
    private ImageView iv_noSearchHistory;
    private ImageView iv_delete;
    private HotVideoAdapter hotVideoAdapter;

    private LinearLayout ll_location;
    /**
     * Built with the application instance rather than the Activity, so the database helper does
     * not hold on to the screen that created it.
     */
    private DBManager dbManager = new DBManager(MyApplication.myApplication);
    /**
     * Filled by getLocalSearchRecord and reversed in place to newest-first; saveSearchRecord loops
     * over it, so getLocalSearchRecord must have run first (showSearchView does this).
     */
    private List<String> searchRecordList;

    private Button btn_goMyCoupon;

    private LinearLayout ll_goMedicine;

    private TextView tv_scoreMall;

    public MainViewHolder(Activity ac) {
        super(ac);
    }

    @Override
    protected void findViews() {
        // Every clickable view registers this holder as its listener, so all taps reach the id
        // switch in onClick. The listener set on iv_suspendPoster here is later replaced by the
        // poster methods.
        et_search = (EditText) findViewById(R.id.et_search);
        tv_area = (TextView) findViewById(R.id.tv_area);
        tv_priceInfo = (TextView) findViewById(R.id.tv_priceInfo);
        tv_huimu = (TextView) findViewById(R.id.tv_huimu);
        tv_fangyi = (TextView) findViewById(R.id.tv_fangyi);
        tv_couponMoneyTop = (TextView) findViewById(R.id.tv_couponMoneyTop);
        tv_couponExpireDate = (TextView) findViewById(R.id.tv_couponExpireDate);
        tv_couponName = (TextView) findViewById(R.id.tv_couponName);
        tv_couponMoney = (TextView) findViewById(R.id.tv_couponMoney);
        tv_couponRemark = (TextView) findViewById(R.id.tv_couponRemark);

        tv_area.setOnClickListener(this);

        banner = (Banner) findViewById(R.id.banner);
        gv = (MyGridView) findViewById(R.id.gv);
        mlv_mall = (MyListView) findViewById(R.id.mlv_mall);

        ll_suspendPoster = (LinearLayout) findViewById(R.id.ll_suspendPoster);
        ll_redPacket = (LinearLayout) findViewById(R.id.ll_redPacket);

        ll_huimu = (LinearLayout) findViewById(R.id.ll_huimu);
        ll_huimu.setOnClickListener(this);
        ll_fangyi = (LinearLayout) findViewById(R.id.ll_fangyi);
        ll_fangyi.setOnClickListener(this);

        sv = (ScrollView) findViewById(R.id.sv);

        iv_suspendPoster = (ImageView) findViewById(R.id.iv_suspendPoster);
        iv_suspendPoster.setOnClickListener(this);
        iv_closeSuspend = (ImageView) findViewById(R.id.iv_closeSuspend);
        iv_closeSuspend.setOnClickListener(this);

        iv_closeRedPacket = (ImageView) findViewById(R.id.iv_closeRedPacket);
        iv_closeRedPacket.setOnClickListener(this);

        iv_redPacket = (ImageView) findViewById(R.id.iv_redPacket);
        iv_coupon = (ImageView) findViewById(R.id.iv_coupon);

        view_cover = findViewById(R.id.view_cover);
        view_cover.setOnClickListener(this);
        ll_searchAll=(LinearLayout)findViewById(R.id.ll_searchAll);
        ll_hotSearch=(LinearLayout)findViewById(R.id.ll_hotSearch);
        ll_seckillProduct=(LinearLayout)findViewById(R.id.ll_seckillProduct);
        ll_search = (LinearLayout) findViewById(R.id.ll_search);
        ll_search.setOnClickListener(this);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        ll_hotVideo=(LinearLayout)findViewById(R.id.ll_hotVideo);
        flow_history = (FlowLayout) findViewById(R.id.flow_history);
        flow_hotSearch=(FlowLayout)findViewById(R.id.flow_hotSearch);
        iv_noSearchHistory=(ImageView)findViewById(R.id.iv_noSearchHistory);
        iv_delete=(ImageView)findViewById(R.id.iv_delete);
        iv_delete.setOnClickListener(this);
        ptr = (PtrClassicFrameLayout) findViewById(R.id.ptr);

        mgv_hotVideo=(MyGridView)findViewById(R.id.mgv_hotVideo);
        mgv_seckillProduct=(MyGridView)findViewById(R.id.mgv_seckillProduct);

        ll_goMedicine=(LinearLayout)findViewById(R.id.ll_goMedicine);
        ll_goMedicine.setOnClickListener(this);

        btn_goMyCoupon=(Button)findViewById(R.id.btn_goMyCoupon);
        btn_goMyCoupon.setOnClickListener(this);

        tv_scoreMall=(TextView)findViewById(R.id.tv_scoreMall);
        tv_scoreMall.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        // Runs once the views are bound: it resets the return-to-mall flag, reads the cached
        // customer, starts the first round of requests, then wires refresh, restores the search
        // overlay and sets up the keyboard action.
        MyApplication.isReturnToMall = false;

        StatusBarUtil.setStatusBarDarkTheme(mAct, false);

        customerInfo = CustomerManager.getInstance(mAct).getCustomerInfo();

        // All these requests are asynchronous and independent; each callback updates only its own
        // section, so the order of replies does not matter.
        getCustomerById();
        getNewsIndexBanner();
        getNewsIndex();
        getCurrentPriceList();
        getSeckillProductList();

        getBaseConfig();

        getHotVideoList();

        // Sets up pull-down only. checkCanDoLoadMore hides the footer and returns false, so
        // pull-up loading never starts, and onLoadMoreBegin just ends any pending load.
        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                footer.setVisibility(View.GONE);
                return false;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                frame.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Tests the ScrollView sv rather than the content view passed in, so a pull turns
                // into a refresh only when sv is scrolled to its top.
                return PtrDefaultHandler2
                        .checkContentCanBePulledDown(frame, sv, frame);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Sends the same requests as the first load. refreshComplete is called right after
                // they are sent, not when they answer, so the header closes before new data
                // arrives.
                getCustomerById();
                getNewsIndexBanner();
                getNewsIndex();
                getCurrentPriceList();
                getSeckillProductList();
                getBaseConfig();
                getHotVideoList();
                frame.refreshComplete();
            }
        });

        // The classic header is both the header view and a UI handler, so it can follow the pull
        // distance and the refresh state.
        final PtrClassicHeader header = new PtrClassicHeader(mAct);
        ptr.setHeaderView(header);
        ptr.addPtrUIHandler(header);

        // search() sets these application-wide fields before opening MainSearchActivity, so a
        // rebuilt home screen reopens the overlay with the last term. The flag is cleared first so
        // the overlay is restored only once.
        if (MyApplication.isShowAllSearchView) {
            MyApplication.isShowAllSearchView = false;
            et_search.setText(MyApplication.allSearchKey);
            showSearchView();
        }

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts Send, Done, or a hardware Enter key-down. The key-up of the same press
                // fails the ACTION_DOWN check, so one press searches once.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // Terms typed here go straight to search() and are not saved to history; only
                    // hot-search taps go through saveSearchRecord.
                    String searchValue = et_search.getText().toString().trim();
                    search(searchValue);
                }

                // Returning false leaves the event unconsumed, so the keyboard's default handling
                // for the action still runs.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click before this switch; ids not listed below, such as
        // view_cover, get no handling here.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.ll_fangyi:
                if (newsIndexBeans == null) break;
                Intent intent2 = new Intent(mAct, NewsDetailActivity.class);
                // Entry 1 of the GetNewsIndex list is the headline shown in tv_fangyi, so this row
                // opens the same item it displays.
                intent2.putExtra("NewsBean", newsIndexBeans.get(1));
                intent2.putExtra("Title", "行业热点");
                mAct.startActivity(intent2);
                break;
            case R.id.ll_huimu:
                if (newsIndexBeans == null) break;
                Intent intent1 = new Intent(mAct, NewsDetailActivity.class);
                // Entry 0 matches the tv_huimu headline set in getNewsIndex.
                intent1.putExtra("NewsBean", newsIndexBeans.get(0));
                intent1.putExtra("Title", "惠牧公告");
                mAct.startActivity(intent1);
                break;
            case R.id.iv_closeRedPacket:
                view_cover.setVisibility(View.GONE);
                ll_redPacket.setVisibility(View.GONE);
                break;
            case R.id.iv_closeSuspend:
                view_cover.setVisibility(View.GONE);
                ll_suspendPoster.setVisibility(View.GONE);
                break;
            case R.id.ll_search:
                showSearchView();
                break;
            case R.id.tv_cancel:
                hideSearchView();
                break;
            case R.id.iv_delete:
                deleteLocalSearchRecord();
                break;
            case R.id.btn_goMyCoupon:
                Intent intent=new Intent(mAct, CouponActivity.class);
                mAct.startActivity(intent);
                // The red-packet panel and its cover are closed right after the coupon screen is
                // started, so they are gone on return.
                view_cover.setVisibility(View.GONE);
                ll_redPacket.setVisibility(View.GONE);
                break;
            case R.id.ll_goMedicine:
                Intent intent5=new Intent(mAct, ProductListActivity.class);
                // Opens the product list with a fixed class id of 8.
                intent5.putExtra("ProductClassId",8);
                mAct.startActivity(intent5);
                break;
            case R.id.tv_scoreMall:
                Intent intent6=new Intent(mAct, ScoreMallActivity.class);
                mAct.startActivity(intent6);
                break;
        }
    }

    private void showSearchView() {
        // Switches the status bar style for the overlay; hideSearchView switches it back, in line
        // with initViews.
        StatusBarUtil.setStatusBarDarkTheme(mAct, true);

        // The hot terms arrive later through a callback, while history is read from the database
        // right away. Disabling ll_search stops a second tap from reloading both while the overlay
        // is open.
        getHotSearchList();
        getLocalSearchRecord();
        ll_search.setEnabled(false);
        ll_searchAll.setVisibility(View.VISIBLE);
    }

    private void hideSearchView() {
        StatusBarUtil.setStatusBarDarkTheme(mAct, false);

        // Clearing the field means the next overlay does not show the old term, except when
        // initViews restores it from allSearchKey.
        et_search.setText("");
        ll_search.setEnabled(true);
        ll_searchAll.setVisibility(View.GONE);
    }

    private void getLocalSearchRecord() {
        // Visibility is decided from the size before the reverse, and the reverse does not change
        // the size. An empty list shows the no-history image and hides the delete icon and flow.
        searchRecordList = dbManager.query(customerInfo.Id, MenuEnum.All.getCode());

        if (searchRecordList.size() > 0) {
            iv_delete.setVisibility(View.VISIBLE);
            flow_history.setVisibility(View.VISIBLE);
            iv_noSearchHistory.setVisibility(View.GONE);
        } else {
            iv_delete.setVisibility(View.GONE);
            flow_history.setVisibility(View.GONE);
            iv_noSearchHistory.setVisibility(View.VISIBLE);
        }

        // newest records first
        Collections.reverse(searchRecordList);
        // The adapter is set again on each call, so the flow always matches the latest query. A
        // tap on a history label searches without re-saving the term.
        flow_history.setAlignByCenter(1);
        flow_history.setAdapter(searchRecordList, R.layout.item_search_history, new FlowLayout.ItemView<String>() {
            @Override
            public void getCover(String value, FlowLayout.ViewHolder holder, View cover, int position) {
                holder.setText(R.id.tv_label_name, value);
            }
        });
        flow_history.setOnSearchValueClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String searchValue = ((TextView) v).getText().toString().trim();
                search(searchValue);
            }
        });
    }

    private void initHotSearch(List<String> hotSearchValueList) {
        // Shares the history item layout, so hot terms look like history labels.
        flow_hotSearch.setAlignByCenter(1);
        flow_hotSearch.setAdapter(hotSearchValueList, R.layout.item_search_history, new FlowLayout.ItemView<String>() {
            @Override
            public void getCover(String value, FlowLayout.ViewHolder holder, View cover, int position) {
                holder.setText(R.id.tv_label_name, value);
            }
        });
        flow_hotSearch.setOnSearchValueClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String searchValue = ((TextView) v).getText().toString().trim();
                // A hot term is recorded first, both locally and on the server, and then searched,
                // which puts it at the top of history.
                saveSearchRecord(searchValue);
                search(searchValue);
            }
        });
    }

    private void saveSearchRecord(String searchValue) {
        // Empty terms are never stored. Callers pass trimmed text, so a term of only spaces also
        // stops here.
        if (searchValue.isEmpty()) {
            return;
        }

        // When an existing record ends with the term, dbManager.delete is called with the term and
        // the All menu code before the new record is added. The loop stops at the first match, so
        // delete runs at most once.
        for (String s : searchRecordList) {
            if (s.endsWith(searchValue)) {
                dbManager.delete(searchValue, MenuEnum.All.getCode());
                break;
            }
        }

        // Each record stores the customer id, the term and the All menu code, the same pair that
        // getLocalSearchRecord queries by.
        ProductSearchRecordBean searchRecordBean = new ProductSearchRecordBean();
        searchRecordBean.CustomerId = customerInfo.Id;
        searchRecordBean.SearchValue = searchValue;
        searchRecordBean.Menu = MenuEnum.All.getCode();

        dbManager.add(searchRecordBean);
        // addSearch reports the term to the server on its own; getLocalSearchRecord then reloads
        // and redraws the history flow.
        addSearch(searchValue);
        getLocalSearchRecord();
    }

    private void deleteLocalSearchRecord() {
        // Removes every All-menu record for this customer, then reloads so the empty-state image
        // shows.
        dbManager.delete(customerInfo.Id, MenuEnum.All.getCode());
        getLocalSearchRecord();
    }

    private void addSearch(String value) {
        Map<String, String> params = new HashMap<>();
        // Ids are sent as strings because the form parameters are a String map; a failed report is
        // ignored.
        params.put("customerId", customerInfo.Id + "");
        params.put("menu", MenuEnum.All.getCode() + "");
        params.put("name", value);
        OkHttpClientManager.postAsyn("http://api.example/AppService.svc/AddSearch", params, new BaseActivity.MyResultCallback<Code>() {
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
        params.put("menu", MenuEnum.All.getCode() + "");
        OkHttpClientManager.postAsyn("http://api.example/AppService.svc/GetHotSearchList", params, new BaseActivity.MyResultCallback<HotSearchBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // When the request fails or returns no terms, the hot-search block is hidden
                // rather than left empty.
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

    private void search(String value) {
        // Blank terms are ignored, so nothing opens and the restore state stays as it was.
        if (value.isEmpty()) {
            return;
        }

        // Remembered for initViews to restore, and written back into the field so the box shows
        // the term actually searched.
        MyApplication.isShowAllSearchView = true;
        MyApplication.allSearchKey = value;
        et_search.setText(value);

        Intent intent = new Intent(mAct, MainSearchActivity.class);
        intent.putExtra("SearchKey", value);
        mAct.startActivity(intent);
    }

    /**
     * Lets the banner load images with Picasso. Each path is taken as a relative image path and
     * joined to the image host; a failed load shows the no_imgae1 placeholder.
     */
    public class PicassoImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Picasso.with(context).load("http://image.example" + (String) path).error(R.mipmap.no_imgae1).into(imageView);
        }
    }

    /**
     * Runs on every banner reply, so a refresh replaces the images and restarts the carousel.
     * Pages turn automatically every 2000 ms, with the indicator centred.
     */
    private void setBanner(List<String> imageUrls) {
        banner.setImageLoader(new PicassoImageLoader());
        banner.setImages(imageUrls);
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        banner.setDelayTime(2000);
        banner.setIndicatorGravity(BannerConfig.CENTER);
        banner.start();

        // The page-change callbacks are empty; only the click listener below has an effect.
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
                Intent intent = new Intent(mAct, NewsDetailActivity.class);
                // position indexes bannerNewsBeans, which holds the same order as the image list
                // built in getNewsIndexBanner.
                intent.putExtra("NewsBean", bannerNewsBeans.get(position));
                mAct.startActivity(intent);
            }
        });
    }

    private void getCurrentPriceList() {
        Map<String, String> params = new HashMap<>();
        // Prices are requested for the customer's province as held in customerInfo at call time.
        params.put("provinceId", customerInfo.ProvinceId + "");
        OkHttpClientManager.postAsyn("http://api.example/AppService.svc/GetCurrentPriceList", params, new BaseActivity.MyResultCallback<CurrentPrice>() {
            @Override
            public void onError(Request request, Exception e) {
                mAct.showSystemError();
            }

            @Override
            public void onResponse(final CurrentPrice model) {
                Log.i(className, model.toString());
                // Code 0 means success. An empty list hides the grid, and any other code shows a
                // failure toast but leaves the old grid as it is.
                if (model.Code == 0) {
                    if (model.List.size() > 0) {
                        PriceAdapter adapter = new PriceAdapter(mAct, model.List);
                        gv.setAdapter(adapter);
                        gv.setVisibility(View.VISIBLE);

                        // The final model is captured, so a tapped position maps to the same list
                        // the adapter was built from, even if a later refresh sends a newer list.
                        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                CurrentPriceBean priceBean = model.List.get(position);
                                Intent intent = new Intent(mAct, PriceInfoActivity.class);
                                intent.putExtra("PriceClassId", priceBean.PriceClassId);
                                mAct.startActivity(intent);
                            }
                        });
                    } else {
                        gv.setVisibility(View.GONE);
                    }
                } else {
                    mAct.showToast("获取价格信息失败");
                }
            }
        });
    }

    private void getCustomerById() {
        Map<String, String> params = new HashMap<>();
        params.put("id", customerInfo.Id + "");
        // Sends the fixed platform value 1 with the device model and app version name, along with
        // the customer id.
        params.put("platform", "1");
        params.put("mobileType", AppUtils.getSystemModel());
        params.put("version", AppUtils.getVersionName(mAct));

        OkHttpClientManager.postAsyn("http://api.example/AppService.svc/GetCustomerById", params, new BaseActivity.MyResultCallback<CustomerInfo>() {
            @Override
            public void onError(Request request, Exception e) {
                mAct.showSystemError();
            }

            @Override
            public void onResponse(CustomerInfo model) {
                Log.i("GetCustomerById", model.toString());
                if (model.Code == 0) {
                    // A successful reply replaces the shared customerInfo and saves it to
                    // CustomerManager, so later requests and other screens use the new data.
                    customerInfo = model;
                    CustomerManager.getInstance(mAct).setCustomerInfo(customerInfo);

                    tv_area.setText(customerInfo.AreaName);
                    // The header shows today's date as yyyy-MM-dd, for example 2024-03-05,
                    // followed by the price caption.
                    tv_priceInfo.setText(TimeUtils.getStringDate(new Date(), "yyyy-MM-dd") + "  全国商品价格信息");
                }
            }
        });
    }

    private void getNewsIndexBanner() {
        Map<String, String> params = new HashMap<>();
        OkHttpClientManager.postAsyn("http://api.example/AppService.svc/GetNewsIndexBanner", params, new BaseActivity.MyResultCallback<News>() {
            @Override
            public void onError(Request request, Exception e) {
                mAct.showSystemError();
            }

            @Override
            public void onResponse(News model) {
                Log.i("GetNewsIndexBanner", model.toString());
                // The full list is kept so banner clicks can find their item, and its PicUrl
                // values become the image paths in the same order.
                bannerNewsBeans = model.List;

                List<String> imageUrls = new ArrayList<>();
                for (NewsBean bean : model.List) {
                    imageUrls.add(bean.PicUrl);
                }

                setBanner(imageUrls);
            }
        });
    }

    private void getNewsIndex() {
        Map<String, String> params = new HashMap<>();
        OkHttpClientManager.postAsyn("http://api.example/AppService.svc/GetNewsIndex", params, new BaseActivity.MyResultCallback<News>() {
            @Override
            public void onError(Request request, Exception e) {
                mAct.showSystemError();
            }

            @Override
            public void onResponse(News model) {
                Log.i("GetNewsIndex", model.toString());
                // Entries 0 and 1 feed the two headline rows and the matching onClick cases.
                newsIndexBeans = model.List;

                tv_huimu.setText(newsIndexBeans.get(0).Title);
                tv_fangyi.setText(newsIndexBeans.get(1).Title);
            }
        });
    }

    private void getSeckillProductList() {
        Map<String, String> params = new HashMap<>();
        params.put("customerId", customerInfo.Id + "");
        OkHttpClientManager.postAsyn("http://api.example/AppService.svc/GetSeckillProductList", params, new BaseActivity.MyResultCallback<Product>() {
            @Override
            public void onError(Request request, Exception e) {
                // When the request fails, both the section title and the grid are hidden.
                ll_seckillProduct.setVisibility(View.GONE);
                mgv_seckillProduct.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(Product model) {
                Log.i("GetSeckillProductList", model.toString());
                // Only a non-empty list changes anything; an empty list leaves the section's
                // visibility as it was before.
                if (model.List.size() > 0) {
                    ll_seckillProduct.setVisibility(model.List.size() > 0 ? View.VISIBLE : View.GONE);

                    mgv_seckillProduct.setVisibility(model.List.size() > 0 ? View.VISIBLE : View.GONE);
                    SeckillProductAdapter adapter = new SeckillProductAdapter(mAct, model.List);
                    mgv_seckillProduct.setAdapter(adapter);
                }
            }
        });
    }

    private void getBaseConfig() {
        Map<String, String> params = new HashMap<>();
        params.put("customerId", customerInfo.Id + "");
        OkHttpClientManager.postAsyn("http://api.example/AppService.svc/GetBaseConfig", params, new BaseActivity.MyResultCallback<BaseConfigBean>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.i("GetBaseConfig", "Error");
            }

            @Override
            public void onResponse(BaseConfigBean model) {
                Log.i("GetBaseConfig", model.toString());
                if (model.Code == 0) {
                    baseConfigBean = model;

                    // The poster appears at most once per process, because
                    // MyApplication.isSuspendPosterShow stays true after the first showing. A
                    // non-empty SuspendPosterUrl is needed even for the red-packet poster, which
                    // loads its image from RedPacketPosterUrl.
                    if (!MyApplication.isSuspendPosterShow
                            && !baseConfigBean.SuspendPosterUrl.isEmpty()) {
                        MyApplication.isSuspendPosterShow = true;

                        // A red-packet activity comes first. The plain poster is shown only when
                        // it has both a non-zero target id and a non-zero target menu, because
                        // clickPoster routes on those two values.
                        if (baseConfigBean.ExistRedPacketActivity) {
                            showRedPacketPoster();
                        } else {
                            if (baseConfigBean.SuspendPosterTargetId != 0
                                    && baseConfigBean.SuspendPosterTargetMenu != 0) {
                                showSuspendPoster();
                            }
                        }
                    }
                }
            }
        });
    }

    private void getHotVideoList(){
        Map<String, String> params = new HashMap<>();
        OkHttpClientManager.postAsyn("http://api.example/AppService.svc/GetHotVideoList", params, new BaseActivity.MyResultCallback<Video>() {
            @Override
            public void onError(Request request, Exception e) {
                mAct.showSystemError();
            }

            @Override
            public void onResponse(Video model) {
                Log.i("GetHotVideoList", model.toString());
                // An empty list hides both the section title and the grid; otherwise a new adapter
                // replaces the old one.
                if(model.List.size()>0){
                    ll_hotVideo.setVisibility(View.VISIBLE);
                    mgv_hotVideo.setVisibility(View.VISIBLE);
                    hotVideoAdapter=new HotVideoAdapter(mAct,model.List);
                    mgv_hotVideo.setAdapter(hotVideoAdapter);
                }else{
                    ll_hotVideo.setVisibility(View.GONE);
                    mgv_hotVideo.setVisibility(View.GONE);
                }
            }
        });
    }

    private void clickPoster() {
        // Stores true in SPUtils under the poster URL as key, before any navigation.
        SPUtils.put(mAct, baseConfigBean.SuspendPosterUrl, true);

        // Menu 1 opens a product, 2 a message page and 3 a news page, each built from
        // SuspendPosterTargetId. Any other value opens nothing and leaves the poster on screen.
        switch (baseConfigBean.SuspendPosterTargetMenu) {
            case 1:
                Intent intent = new Intent(mAct, ProductDetailActivity.class);
                intent.putExtra("ProductId", baseConfigBean.SuspendPosterTargetId);
                mAct.startActivity(intent);

                view_cover.setVisibility(View.GONE);
                ll_suspendPoster.setVisibility(View.GONE);
                break;
            case 2:
                Intent intent2 = new Intent(mAct, MessageDetailActivity.class);
                MessageBean messageBean = new MessageBean();
                messageBean.Url = "http://h5.example/Message?id=" + baseConfigBean.SuspendPosterTargetId;
                intent2.putExtra("MessageBean", messageBean);
                mAct.startActivity(intent2);

                view_cover.setVisibility(View.GONE);
                ll_suspendPoster.setVisibility(View.GONE);
                break;
            case 3:
                Intent intent3 = new Intent(mAct, NewsDetailActivity.class);
                NewsBean newsBean = new NewsBean();
                newsBean.Url = "http://h5.example/News?id=" + baseConfigBean.SuspendPosterTargetId;
                intent3.putExtra("NewsBean", newsBean);
                mAct.startActivity(intent3);

                view_cover.setVisibility(View.GONE);
                ll_suspendPoster.setVisibility(View.GONE);
                break;
        }
    }

    private void showSuspendPoster() {
        int width = DensityUtil.getDisplayWidth(mAct);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_suspendPoster.getLayoutParams();
        // Sizes the poster from the screen width using integer division. For example, width 1080
        // gives 1080*5/6 = 900 wide and 1080/2/2*3 = 270*3 = 810 tall; width 1081 also gives 810
        // tall, because 1081/2/2 truncates to 270.
        layoutParams.width = width * 5 / 6;
        layoutParams.height = width / 2 / 2 * 3;
        iv_suspendPoster.setLayoutParams(layoutParams);

        // DiskCacheStrategy.RESOURCE keeps only the decoded image on disk, not the original
        // download.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(mAct).load("http://image.example" + baseConfigBean.SuspendPosterUrl).apply(options).into(iv_suspendPoster);

        // The cover and the poster are shown together; every close path hides both.
        view_cover.setVisibility(View.VISIBLE);
        ll_suspendPoster.setVisibility(View.VISIBLE);


        // Replaces the onClick(this) listener from findViews, so a tap now runs clickPoster.
        iv_suspendPoster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPoster();
            }
        });
    }

    private void showRedPacketPoster() {
        int width = DensityUtil.getDisplayWidth(mAct);
        // Uses the same view, size and cover as the plain poster; only the image and the click
        // action differ.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_suspendPoster.getLayoutParams();
        layoutParams.width = width * 5 / 6;
        layoutParams.height = width / 2 / 2 * 3;
        iv_suspendPoster.setLayoutParams(layoutParams);

        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(mAct).load("http://image.example" + baseConfigBean.RedPacketPosterUrl).apply(options).into(iv_suspendPoster);

        view_cover.setVisibility(View.VISIBLE);
        ll_suspendPoster.setVisibility(View.VISIBLE);

        // A tap sends the OpenRedPacket request for the activity id from the config.
        iv_suspendPoster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRedPacket(baseConfigBean.RedPacketActivityId);
            }
        });
    }

    private void openRedPacket(int redPacketActivityId) {
        Map<String, String> params = new HashMap<>();
        params.put("customerId", customerInfo.Id + "");
        params.put("redPacketActivityId", redPacketActivityId + "");

        // The progress dialog is dismissed in both callbacks, and both also close the poster and
        // its cover, so nothing stays open whether the request fails or succeeds.
        mAct.showRedPacketProgressDialog();
        OkHttpClientManager.postAsyn("http://api.example/AppService.svc/OpenRedPacket", params, new BaseActivity.MyResultCallback<RedPacketBean>() {
            @Override
            public void onError(Request request, Exception e) {
                view_cover.setVisibility(View.GONE);
                ll_suspendPoster.setVisibility(View.GONE);

                mAct.dismissRedPacketProgressDialog();
                mAct.showSystemError();
            }

            @Override
            public void onResponse(RedPacketBean model) {
                view_cover.setVisibility(View.GONE);
                ll_suspendPoster.setVisibility(View.GONE);

                mAct.dismissRedPacketProgressDialog();
                // Status 2 shows the no-packet image. Every other status is treated as a won
                // coupon and fills the red-packet panel.
                if (model.Status == 2) {
                    noRedPacket();
                } else {
                    showRedPacket(model);
                }
            }
        });
    }

    private void showRedPacket(RedPacketBean redPacketBean) {
        // Concatenating with an empty string makes setText receive text; an int argument would be
        // read as a string resource id.
        tv_couponMoneyTop.setText("" + redPacketBean.CouponMoney);
        tv_couponExpireDate.setText(redPacketBean.ExpireDate + " 失效");
        tv_couponName.setText(redPacketBean.CouponName);
        tv_couponMoney.setText(redPacketBean.CouponMoney + "");
        tv_couponRemark.setText(redPacketBean.CouponRemark);


        // Shows the coupon panel on the cover. btn_goMyCoupon or iv_closeRedPacket closes it
        // through onClick.
        view_cover.setVisibility(View.VISIBLE);
        ll_redPacket.setVisibility(View.VISIBLE);
    }

    private void noRedPacket() {
        int width = DensityUtil.getDisplayWidth(mAct);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_suspendPoster.getLayoutParams();
        // Makes the poster view larger than for the poster itself. For example, width 1080 gives
        // 1080*5/4 = 1350 wide and 1080/2/2*5 = 270*5 = 1350 tall.
        layoutParams.width = width * 5 / 4;
        layoutParams.height = width / 2 / 2 * 5;
        iv_suspendPoster.setLayoutParams(layoutParams);

        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // Loads a bundled image rather than a server URL, so this view never needs the network.
        Glide.with(mAct).load(R.mipmap.img_no_redpacket).apply(options).into(iv_suspendPoster);

        view_cover.setVisibility(View.VISIBLE);
        ll_suspendPoster.setVisibility(View.VISIBLE);


        // Replaces the red-packet listener, so a tap on the image now just closes it and its
        // cover.
        iv_suspendPoster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view_cover.setVisibility(View.GONE);
                ll_suspendPoster.setVisibility(View.GONE);
            }
        });
    }
}
