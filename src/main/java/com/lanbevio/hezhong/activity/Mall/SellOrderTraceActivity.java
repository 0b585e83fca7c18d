/*
 * Shows shipment tracking for a sell order. It reads an order id from the launching intent,
 * requests that order's express details from the service each time the screen resumes, and fills
 * in the carrier name, the tracking number and a list of trace entries. The pull-to-refresh
 * container is set up so that its gestures complete at once and never trigger a reload; fresh data
 * comes only from onResume. Tapping the copy text puts the displayed tracking number on the
 * clipboard.
 */
package com.lanbevio.hezhong.activity.Mall;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.activity.BaseActivity;
import com.lanbevio.hezhong.adapter.SellOrderTraceAdapter;
import com.lanbevio.hezhong.entity.OrderExpress;
import com.lanbevio.hezhong.utili.OkHttpClientManager;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.HashMap;
import java.util.Map;

public class SellOrderTraceActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_expressCompany)
    TextView tv_expressCompany;
    @BindView(R.id.item_expressCompany)
    TextView item_expressCompany;
    @BindView(R.id.tv_expressOrderNo)
    TextView tv_expressOrderNo;
    @BindView(R.id.item_expressOrderNo)
    TextView item_expressOrderNo;
    @BindView(R.id.tv_copy)
    TextView tv_copy;
    @BindView(R.id.ptr)
    PtrClassicFrameLayout ptr;
    @BindView(R.id.lv)
    ListView lv;

    private SellOrderTraceAdapter adapter;
    /**
     * Read once from the "OrderId" extra; it is 0 when the extra is absent, and that 0 is still
     * sent to the service.
     */
    private int orderId;

    @Override
    public void setContentLayout() {
        // ButterKnife.bind must follow setContentView, because it looks up the bound ids in the
        // inflated window.
        setContentView(R.layout.activity_sell_order_trace);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        Intent intent = getIntent();
        orderId = intent.getIntExtra("OrderId",0);
    }

    @Override
    public void initView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        // Each callback and each check calls refreshComplete right away, and the checks hide the
        // header or footer, so a pull shows no indicator and loads nothing. The checks still
        // return the library's default test of whether the list can be pulled further.
        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptrFrameLayout) {
                ptrFrameLayout.refreshComplete();
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                footer.setVisibility(View.GONE);
                frame.refreshComplete();
                return PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, footer);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                ptrFrameLayout.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                header.setVisibility(View.GONE);
                frame.refreshComplete();
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    @Override
    public void onResume() {
        // Fetching here loads the details on first display and again each time the user returns to
        // this screen.
        super.onResume();
        getSellOrderExpress();
    }

    @OnClick({R.id.iv_back,R.id.tv_copy})
    @Override
    public void onClickEvent(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_copy:
                copy();
                break;
            default:
                break;
        }
    }

    /**
     * Copies whatever item_expressOrderNo holds at that moment, trimmed; before the first
     * successful response, that is the layout's initial text.
     */
    private void copy(){
        String content = item_expressOrderNo.getText().toString().trim();
        ClipboardManager cmb = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData data = ClipData.newPlainText("Label",content);
        cmb.setPrimaryClip(data);
        showToast("复制成功");
    }

    private void getSellOrderExpress(){
        Map<String, String> params = new HashMap<String, String>();
        // The id goes to the service as a decimal string under the key orderId, so 42 is sent as
        // "42".
        params.put("orderId", String.valueOf(orderId));

        OkHttpClientManager.postAsyn("http://service.example/AppService.svc/GetSellOrderExpress", params, new MyResultCallback<OrderExpress>() {
            @Override
            public void onError(Request request, Exception e) {
                showSystemError();
            }

            @Override
            public void onResponse(final OrderExpress model) {
                Log.i(className,model.toString());
                // A Code of 0 counts as success. Any other value leaves the current fields and
                // list as they were and shows a toast.
                if(model.Code == 0){
                    item_expressCompany.setText(model.ExpressCompanyName);
                    item_expressOrderNo.setText(model.ExpressOrderNo);

                    // A new adapter is built on every successful response, so the list is replaced
                    // by model.List rather than added to.
                    adapter = new SellOrderTraceAdapter(mContext,model.List);
                    lv.setAdapter(adapter);

                }else showToast("获取快递信息失败");
            }
        });
    }

}
