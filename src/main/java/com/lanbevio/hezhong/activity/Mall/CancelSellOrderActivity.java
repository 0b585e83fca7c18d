/*
 * Lets the user pick a reason and cancel the sell order whose id comes from the OrderId extra.
 * Each resume posts for the reason list, stores it and rebuilds the list adapter. Tapping a reason
 * calls chooseReason, which marks that reason in the shared list and rebuilds the adapter again.
 * The save icon posts orderId and the chosen reasonId. A reasonId of 0 means nothing is chosen,
 * and isCancel blocks a second request until the first returns.
 */
package com.lanbevio.hezhong.activity.Mall;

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
import com.lanbevio.hezhong.activity.MyApplication;
import com.lanbevio.hezhong.adapter.CancelSellOrderReasonAdapter;
import com.lanbevio.hezhong.entity.Code;
import com.lanbevio.hezhong.entity.SellOrderCancelReason;
import com.lanbevio.hezhong.entity.SellOrderCancelReasonBean;
import com.lanbevio.hezhong.utili.OkHttpClientManager;
import com.lanbevio.hezhong.utili.StatusBarUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CancelSellOrderActivity extends BaseActivity implements CancelSellOrderReasonAdapter.CancelSellOrderDelegate {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_save)
    ImageView iv_save;
    @BindView(R.id.ptr)
    PtrClassicFrameLayout ptr;
    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;
    @BindView(R.id.lv)
    ListView lv;

    private CancelSellOrderReasonAdapter adapter;
    /**
     * 0 stands for no reason chosen, and cancelYinYuOrder refuses to send while it is 0. A reason
     * whose Id is 0 could therefore never be submitted.
     */
    private int reasonId = 0;
    /**
     * Null until the first successful fetch. The adapter, and hence chooseReason, only exist after
     * that fetch.
     */
    private List<SellOrderCancelReasonBean> cancelReasonBeans;
    private int orderId;
    /**
     * True while a cancel request is in flight. Both the error and response callbacks clear it.
     */
    boolean isCancel = false;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_cancel_sell_order);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#ffffff"));
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        // The value is 0 when the extra is missing, and it is sent to the server as is.
        orderId = getIntent().getIntExtra("OrderId", 0);
    }

    @Override
    public void initView() {
    }

    @Override
    public void dealLogicAfterInitView() {
        // Each pull direction is allowed only when the list can scroll no further that way, and
        // every begun refresh or load-more completes at once.
        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                footer.setVisibility(View.GONE);
                frame.refreshComplete();
                return PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, footer);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                frame.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                header.setVisibility(View.GONE);
                frame.refreshComplete();
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                frame.refreshComplete();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume replaces the list, while reasonId keeps its earlier value and
        // is passed to the new adapter.
        getOrderCancelReasonList();
    }

    @OnClick({R.id.iv_back, R.id.iv_save})
    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_save:
                cancelYinYuOrder();
                break;
        }
    }

    private void getOrderCancelReasonList() {
        String requestUrl = "http://hezhong.example/AppService.svc/GetOrderCancelReasonList";
        // The reason list request sends no parameters.
        Map<String, String> params = new HashMap<>();

        OkHttpClientManager.postAsyn(requestUrl, params, new MyResultCallback<SellOrderCancelReason>() {

            @Override
            public void onError(Request request, Exception e) {
                showSystemError();
            }

            @Override
            public void onResponse(SellOrderCancelReason model) {
                Log.i(className, model.toString());
                // Any nonzero Code leaves the old list and adapter unchanged and shows no message.
                if (model.Code == 0) {
                    cancelReasonBeans = model.List;
                    initData();
                }
            }
        });
    }

    private void initData() {
        // A new adapter is built each time instead of notifying the old one. The current reasonId
        // is passed along.
        adapter = new CancelSellOrderReasonAdapter(mContext, cancelReasonBeans, reasonId);
        lv.setAdapter(adapter);
        adapter.setDelegate(this);
    }

    private void cancelYinYuOrder() {
        // Taps are ignored while a request is pending.
        if (isCancel) {
            return;
        }
        if (reasonId == 0) {
            showToast("请选择取消原因");
            return;
        }
        // Set only after validation, so a missing reason does not block later taps.
        isCancel = true;
        String requestUrl = "http://hezhong.example/AppService.svc/CancelSellOrder";
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId + "");
        params.put("reasonId", reasonId + "");

        OkHttpClientManager.postAsyn(requestUrl, params, new MyResultCallback<Code>() {
            @Override
            public void onError(Request request, Exception e) {
                showSystemError();
                isCancel = false;
            }

            @Override
            public void onResponse(Code model) {
                Log.i(className, model.toString());
                isCancel = false;
                // On success the Mine page refresh flag is set and the screen closes. On failure
                // the user stays and can try again.
                if (model.Code == 0) {
                    showToast("取消成功");
                    MyApplication.isRefreshMinePage = true;
                    finish();
                } else {
                    showToast("取消失败");
                }

            }
        });
    }

    @Override
    public void chooseReason(int reasonId) {
        this.reasonId = reasonId;
        // Marks only the beans whose Id equals reasonId and clears the rest. For example, choosing
        // 3 from Ids [1, 3, 5] marks only the second. The adapter is then rebuilt to redraw the
        // list.
        for(SellOrderCancelReasonBean bean : cancelReasonBeans){
            bean.isChoose = reasonId == bean.Id;
        }
        initData();
    }
}
