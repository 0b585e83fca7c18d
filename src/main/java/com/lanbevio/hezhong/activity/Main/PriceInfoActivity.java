/*
 * Lists prices for one price class at a time, with one scrollable tab per class, filtered by the
 * signed-in customer's province and loaded page by page. Each onResume requests the class list and
 * page 1 of the current class's prices. The class response rebuilds the tabs and selects the class
 * passed in the PriceClassId extra. Selecting a tab, pulling down or pulling up changes classId or
 * pageIndex and calls getPriceList, whose response replaces the adapter on page 1 or appends to
 * its rows, and the isMore flag from the last response decides whether load-more is offered.
 */
package com.lanbevio.hezhong.activity.Main;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.squareup.okhttp.Request;
import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.activity.BaseActivity;
import com.lanbevio.hezhong.adapter.PriceInfoAdapter;
import com.lanbevio.hezhong.entity.CustomerInfo;
import com.lanbevio.hezhong.entity.Price;
import com.lanbevio.hezhong.entity.PriceBean;
import com.lanbevio.hezhong.entity.PriceClass;
import com.lanbevio.hezhong.entity.PriceClassBean;
import com.lanbevio.hezhong.manager.CustomerManager;
import com.lanbevio.hezhong.utili.OkHttpClientManager;
import com.lanbevio.hezhong.utili.StatusBarUtil;
import com.lanbevio.hezhong.widgets.MyTabLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PriceInfoActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tabLayout)
    MyTabLayout tabLayout;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;
    @BindView(R.id.ptr)
    PtrClassicFrameLayout ptr;
    /**
     * Class list from the last successful class response; tab positions index into it.
     */
    private List<PriceClassBean> priceClassBeans;
    /**
     * 0 means no class was passed in. This is the value sent with each list request, and tab
     * selection changes it.
     */
    private int classId = 0;
    private PriceInfoAdapter adapter;
    private List<PriceBean> priceBeans;
    private CustomerInfo customerInfo;
    /**
     * Copied from the customer record and sent with every list request.
     */
    private int provinceId = 0;
    /**
     * Mirrors IsMore from the latest successful price response; it is false until one arrives, so
     * load-more is refused until then.
     */
    private boolean isMore = false;
    /**
     * 1-based page number sent with each list request; it is reset to 1 on resume, on pull-down
     * and on tab change, and raised by one on each load-more.
     */
    private int pageIndex = 1;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_price_info);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // 设置沉浸式状态栏
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#F5F5F5"));
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        customerInfo = CustomerManager.getInstance(mContext).getCustomerInfo();
        provinceId = customerInfo.ProvinceId;
        // Defaults to 0 when the extra is absent, in which case no tab is preselected.
        classId = getIntent().getIntExtra("PriceClassId", 0);
        tv_title.setText("全国价格信息");

    }

    @Override
    public void dealLogicAfterInitView() {
        ptr.setHeaderView(header);
        ptr.addPtrUIHandler(header);
        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // The footer is shown only while the server reports more pages, and the returned
                // flag decides whether the pull-up starts a load.
                if (isMore == true) {
                    footer.setVisibility(View.VISIBLE);
                } else {
                    footer.setVisibility(View.GONE);
                }
                return isMore;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // refreshComplete runs right after the request is posted, so the pull animation
                // ends before the page arrives; getPriceList appends that page because pageIndex
                // is now above 1.
                pageIndex++;
                getPriceList();
                frame.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is allowed only when the list is scrolled to its top.
                return PtrDefaultHandler2.checkContentCanBePulledDown(frame, lv, frame);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The no-data image is hidden before reloading; a page 1 that is still empty shows
                // it again.
                pageIndex = 1;
                iv_nodata.setVisibility(View.GONE);
                getPriceList();
                frame.refreshComplete();
            }
        });
    }

    @Override
    public void initView() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests are sent together, so the list request uses whatever classId is set at
        // that moment. The list starts again from page 1.
        pageIndex = 1;
        getPriceClassList();
        getPriceList();
    }

    @OnClick({R.id.iv_back})
    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void getPriceClassList() {
        Map<String, String> params = new HashMap<>();
        OkHttpClientManager.postAsyn("http://app.example/AppService.svc/GetPriceClassList", params, new MyResultCallback<PriceClass>() {

            @Override
            public void onError(Request request, Exception e) {
                //网络异常时给出提示
                showSystemError();
            }

            @Override
            public void onResponse(PriceClass model) {
                Log.i(className, model.toString());
                // Tabs are rebuilt only when Code is 0; with any other code the previous tabs
                // stay.
                if (model.Code == 0) {
                    priceClassBeans = model.List;
                    //初始化Tab
                    initPriceClassTab(priceClassBeans);
                }
            }
        });
    }

    private void initPriceClassTab(final List<PriceClassBean> priceClassBeans) {
        // Listeners are removed before the tabs are cleared and re-added. This way neither the
        // automatic selection of the first added tab nor the select call below triggers a list
        // request; the request sent in onResume already covers the current classId.
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.removeAllTabs();
        for (PriceClassBean priceClassBean : priceClassBeans) {
            tabLayout.addTab(tabLayout.newTab().setText(priceClassBean.ClassName));
        }
        tabLayout.setTabTextColors(mContext.getResources().getColor(R.color.font_gray), mContext.getResources().getColor(R.color.main));
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setSelectedTabIndicatorColor(mContext.getResources().getColor(R.color.main));
        tabLayout.setUnboundedRipple(true);
        // Finds the position whose Id equals classId: for classes with ids 3, 7 and 9 and a
        // classId of 7, the index is 1. If no id matches, the index stays 0, so the first tab is
        // selected while classId keeps its value.
        if (classId != 0) {
            int index = 0;
            for (int i = 0; i < priceClassBeans.size(); i++) {
                if (classId == priceClassBeans.get(i).Id) {
                    index = i;
                    break;
                }
            }
            tabLayout.getTabAt(index).select();
        }
        // Added last, so only later selections by the user reach it.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reselecting the current tab sends nothing, since onTabReselected is empty.
                classId = priceClassBeans.get(tab.getPosition()).Id;
                pageIndex = 1;
                getPriceList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void getPriceList() {
        Map<String, String> params = new HashMap<>();
        // Every value goes into the form body as a string.
        params.put("pageIndex", "" + pageIndex);
        params.put("classId", "" + classId);
        params.put("provinceId", "" + provinceId);
        OkHttpClientManager.postAsyn("http://app.example/AppService.svc/GetPriceList", params, new MyResultCallback<Price>() {

            @Override
            public void onError(Request request, Exception e) {
                //网络异常时给出提示
                showSystemError();
            }

            @Override
            public void onResponse(Price model) {
                Log.i(className, model.toString());
                if (model.Code == 0) {
                    // Updated before the list check, so an empty later page with IsMore false
                    // stops further load-more.
                    isMore = model.IsMore;
                    // The pageIndex tested below is the field's value when the response arrives.
                    if (model.List.size()>0){
                        iv_nodata.setVisibility(View.GONE);
                        lv.setVisibility(View.VISIBLE);
                        // Page 1 replaces the adapter; a later page is appended to its rows.
                        if (pageIndex == 1) {
                            priceBeans = model.List;
                            adapter=new PriceInfoAdapter(mContext,priceBeans);
                            lv.setAdapter(adapter);
                        } else {
                            priceBeans.addAll(model.List);
                            adapter.notifyDataSetChanged();
                        }
                    }else if (pageIndex == 1){
                        iv_nodata.setVisibility(View.VISIBLE);
                        lv.setVisibility(View.GONE);
                    }
                } else {
                    // A non-zero Code shows a toast and leaves the list and isMore as they were.
                    showToast("获取价格信息失败");
                }
            }
        });
    }
}
