/*
 * Shows the signed-in customer's coupons in a paged, pull-to-refresh list split across three tabs.
 * The selected tab's position becomes the status filter. Every fetch goes through getCouponList,
 * which posts pageIndex, status and the customer Id, then replaces the list or extends it
 * depending on whether pageIndex is 1. Tab selection, pull-down refresh and onResume all reset
 * pageIndex to 1 before fetching, while pull-up load more increments it. The IsMore flag from the
 * last successful response decides whether load more is offered, and customerInfo must be set in
 * dealLogicBeforeInitView before any fetch reads its Id.
 */
package com.lanbevio.hezhong.activity.Mine;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.squareup.okhttp.Request;
import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.activity.BaseActivity;
import com.lanbevio.hezhong.adapter.CouponAdapter;
import com.lanbevio.hezhong.entity.Coupon;
import com.lanbevio.hezhong.entity.CouponBean;
import com.lanbevio.hezhong.entity.CustomerInfo;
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

public class CouponActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;
    @BindView(R.id.tabLayout)
    MyTabLayout tabLayout;
    @BindView(R.id.ptr)
    PtrClassicFrameLayout ptr;
    @BindView(R.id.lv)
    ListView lv;

    private int status = 0;//优惠券状态（0未使用；1已使用；2已失效）
    /**
     * One-based page number sent to the server; 1 means a fresh list that replaces couponBeans,
     * and any higher value makes the response append.
     */
    private int pageIndex = 1;
    private CouponAdapter adapter;
    /**
     * Backing list shared with the adapter; later pages are appended to it in place so that
     * notifyDataSetChanged shows them.
     */
    private List<CouponBean> couponBeans;
    private CustomerInfo customerInfo;
    /**
     * Copy of the last successful response's IsMore and read by checkCanDoLoadMore, so load more
     * stays off until a first page has arrived.
     */
    private boolean isMore = false;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_coupon);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        StatusBarUtil.setStatusBarColor(CouponActivity.this, Color.parseColor("#F5F5F5"));
        StatusBarUtil.setStatusBarDarkTheme(CouponActivity.this, true);
        customerInfo = CustomerManager
                .getInstance(mContext)
                .getCustomerInfo();
        // Relies on the views already being bound by ButterKnife in setContentLayout, since
        // initTab uses tabLayout directly.
        initTab();
    }

    @Override
    public void initView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        ptr.setHeaderView(this.header);
        ptr.addPtrUIHandler(this.header);
        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Hides the footer when the last page reported nothing more, and returning isMore
                // also blocks the load-more gesture itself.
                if (isMore == true) {
                    footer.setVisibility(View.VISIBLE);
                } else {
                    footer.setVisibility(View.GONE);
                }
                return isMore;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Advances the page before the request, so the response takes the append branch;
                // after a first page with IsMore true, pulling up asks for page 2.
                pageIndex++;
                getCouponList();
                frame.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when lv can no longer scroll up, judged from the
                // ListView rather than from the content view passed in.
                return PtrDefaultHandler2.checkContentCanBePulledDown(frame, lv, frame);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageIndex = 1;
                // Hides the empty-state image up front; an empty first page shows it again when
                // the response arrives.
                iv_nodata.setVisibility(View.GONE);
                getCouponList();
                frame.refreshComplete();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen reloads the current tab from page 1, so the shown list is
        // replaced rather than appended to.
        pageIndex = 1;
        getCouponList();
    }

    @OnClick({R.id.iv_back})
    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void initTab() {
        tabLayout.addTab(tabLayout.newTab().setText("未使用"));
        tabLayout.addTab(tabLayout.newTab().setText("已使用"));
        tabLayout.addTab(tabLayout.newTab().setText("已失效"));
        tabLayout.setTabTextColors(mContext.getResources().getColor(R.color.font_gray)
                , mContext.getResources().getColor(R.color.main));
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setSelectedTabIndicatorColor(mContext.getResources().getColor(R.color.main));
        tabLayout.setUnboundedRipple(true);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions 0, 1 and 2 become the status codes directly, so the order in which
                // the tabs are added above must match those codes.
                status = tab.getPosition();
                // A new tab restarts paging; otherwise a page number left over from the previous
                // tab would make the response append to the old tab's list.
                pageIndex = 1;
                getCouponList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void getCouponList() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageIndex", pageIndex + "");
        params.put("status", status + "");
        params.put("customerId", customerInfo.Id + "");
        OkHttpClientManager.postAsyn("http://app.example/AppService.svc/GetCouponList", params,
                new MyResultCallback<Coupon>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        showSystemError();
                    }

                    @Override
                    public void onResponse(Coupon model) {
                        Log.i(className, model.toString());
                        // Code 0 is the only success case; any other code leaves the list
                        // untouched and shows a toast.
                        if (model.Code == 0) {
                            isMore = model.IsMore;
                            // An empty page after the first changes nothing on screen; only an
                            // empty first page switches to the no-data image.
                            if (model.List.size() > 0) {
                                iv_nodata.setVisibility(View.GONE);
                                lv.setVisibility(View.VISIBLE);
                                if (pageIndex == 1) {
                                    couponBeans = model.List;
                                    // The adapter is rebuilt for each first page and given the
                                    // current status, so each tab's list uses an adapter created
                                    // with its own status.
                                    adapter = new CouponAdapter(mContext, couponBeans, status);
                                    lv.setAdapter(adapter);
                                } else {
                                    // Appends to the same list the adapter was built with, which
                                    // is why couponBeans must be the list handed to CouponAdapter
                                    // on page 1.
                                    couponBeans.addAll(model.List);
                                    adapter.notifyDataSetChanged();
                                }
                            } else if (pageIndex == 1) {
                                iv_nodata.setVisibility(View.VISIBLE);
                                lv.setVisibility(View.GONE);
                            }
                        } else {
                            showToast("获取代金券信息失败");
                        }
                    }

                });
    }
}
