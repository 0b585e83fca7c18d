/*
 * Lists the current customer's account transactions page by page from the server. The customer
 * comes from CustomerManager's cache. Pull-down refresh, pull-up load-more and every onResume call
 * getAccountWaterList with the shared pageIndex. Page 1 replaces the list and adapter, later pages
 * append to the same list, and the response's IsMore decides whether load-more is offered. An
 * empty first page swaps the list for a no-data image.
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

import com.squareup.okhttp.Request;
import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.activity.BaseActivity;
import com.lanbevio.hezhong.adapter.AccountWaterAdapter;
import com.lanbevio.hezhong.entity.AccountWater;
import com.lanbevio.hezhong.entity.AccountWaterBean;
import com.lanbevio.hezhong.entity.CustomerInfo;
import com.lanbevio.hezhong.manager.CustomerManager;
import com.lanbevio.hezhong.utili.OkHttpClientManager;
import com.lanbevio.hezhong.utili.StatusBarUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 账户流水
 */
public class AccountWaterActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;

    @BindView(R.id.ptr)
    PtrClassicFrameLayout ptr;
    @BindView(R.id.lv)
    ListView lv;

    /**
     * Cached customer whose Id is sent as customerId; it must be loaded before onResume triggers
     * the first request.
     */
    private CustomerInfo customerInfo;
    private AccountWaterAdapter adapter;
    /**
     * List backing adapter; page 1 replaces it, and later pages addAll into it so the existing
     * adapter sees the new rows.
     */
    private List<AccountWaterBean> accountWaterBeans;
    /**
     * Reset to 1 by resume and refresh and incremented by load-more, so one load-more after resume
     * requests page 2.
     */
    private int pageIndex = 1;//页码
    /**
     * Last IsMore from a successful response; it gates the load-more gesture and the footer.
     */
    private boolean isMore = false;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_account_water);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Read before the views initialise, so it is ready for the first request made in onResume.
        customerInfo = CustomerManager.getInstance(mContext).getCustomerInfo();
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#00000000"));
        StatusBarUtil.setStatusBarDarkTheme(this, true);
    }

    @Override
    public void dealLogicAfterInitView() {
        //刷新控件
        ptr.setHeaderView(header);
        ptr.addPtrUIHandler(header);
        // The header is registered before the handler is set; both are configured once, when the
        // views have been initialised.
        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // The footer is visible and load-more is permitted only while the server reports
                // further pages.
                if (isMore) {
                    footer.setVisibility(View.VISIBLE);
                } else {
                    footer.setVisibility(View.GONE);
                }
                return isMore;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Increment first so the request fetches the next page and the response appends
                // rather than replaces.
                pageIndex++;
                getAccountWaterList();
                frame.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame,
                                             View content, View header) {
                // Refresh can begin only when lv itself is scrolled to the top, whatever content
                // view is passed in.
                return PtrDefaultHandler2.checkContentCanBePulledDown(
                        frame, lv, frame);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Returns to page 1 and hides the no-data image until the response decides whether
                // it is needed again.
                pageIndex = 1;
                iv_nodata.setVisibility(View.GONE);
                getAccountWaterList();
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
        // Each resume restarts at page 1, rebuilding the list from fresh data.
        pageIndex = 1;
        getAccountWaterList();
    }

    @Override
    @OnClick(R.id.iv_back)
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back://返回按钮
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 获取账户流水列表
     */
    private void getAccountWaterList() {
        Map<String, String> params = new HashMap<>();
        // The customer id and page number are the only parameters sent with this request.
        params.put("customerId", String.valueOf(customerInfo.Id));
        params.put("pageIndex", String.valueOf(pageIndex));
        OkHttpClientManager.postAsyn("http://app.example/AppService.svc/GetAccountWaterList", params, new MyResultCallback<AccountWater>() {
            @Override
            public void onError(Request request, Exception e) {
                // Failure shows the generic error and leaves the current rows and pageIndex
                // unchanged.
                showSystemError();
            }

            @Override
            public void onResponse(AccountWater model) {
                Log.i(className, model.toString());
                // Code 0 is treated as success; any other code shows the history-load-failed
                // toast.
                if (model.Code == 0) {
                    // Updated even for an empty page, so an empty last page can still switch
                    // load-more off.
                    isMore = model.IsMore;
                    if (model.List.size() > 0) {
                        iv_nodata.setVisibility(View.GONE);
                        lv.setVisibility(View.VISIBLE);
                        // Page 1 builds a new adapter over the response list; later pages extend
                        // that list and notify the existing adapter.
                        if (pageIndex == 1) {
                            accountWaterBeans = model.List;
                            adapter = new AccountWaterAdapter(mContext, accountWaterBeans);
                            lv.setAdapter(adapter);
                        } else {
                            accountWaterBeans.addAll(model.List);
                            adapter.notifyDataSetChanged();
                        }
                    } else if (pageIndex == 1) {
                        // Only an empty first page shows the no-data image; an empty later page
                        // keeps the rows already shown.
                        iv_nodata.setVisibility(View.VISIBLE);
                        lv.setVisibility(View.GONE);
                    }
                } else {
                    showToast("获取账户流水失败");
                }
            }
        });
    }
}
