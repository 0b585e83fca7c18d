/*
 * Shows one sales order fetched by id from the shop service and lets the user act on it according
 * to its status. getSellOrderById posts the id, keeps the reply in sellOrderBean, and initData
 * redraws every row and button from it, so nothing is drawn until the first reply arrives. The
 * action buttons call the service (pay, receive, delete, remind) or open other screens, and most
 * successful calls reload the order or close the screen. A payment goes through goPay, then
 * through the Alipay thread and mHandler, the WeChat request, or a result screen. myReceiver turns
 * a PayResultAction broadcast into a PayResultActivity launch, and it must be unregistered on
 * every exit path that calls finish.
 */
package com.lanbevio.hezhong.activity.Mall;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.squareup.okhttp.Request;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.activity.BaseActivity;
import com.lanbevio.hezhong.activity.Mine.RechargeActivity;
import com.lanbevio.hezhong.activity.MyApplication;
import com.lanbevio.hezhong.adapter.SellOrderDetailAdapter;
import com.lanbevio.hezhong.alipay.PayResult;
import com.lanbevio.hezhong.entity.ChargeBean;
import com.lanbevio.hezhong.entity.Code;
import com.lanbevio.hezhong.entity.CustomerInfo;
import com.lanbevio.hezhong.entity.OrderInvoiceBean;
import com.lanbevio.hezhong.entity.OrderStatusEnum;
import com.lanbevio.hezhong.entity.SellOrderBean;
import com.lanbevio.hezhong.manager.CustomerManager;
import com.lanbevio.hezhong.utili.AnimationUtil;
import com.lanbevio.hezhong.utili.OkHttpClientManager;
import com.lanbevio.hezhong.utili.StatusBarUtil;
import com.lanbevio.hezhong.widgets.AlertDialog;
import com.lanbevio.hezhong.widgets.MyListView;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * Order detail screen whose widgets are bound by ButterKnife; every field below is only valid
 * after setContentLayout has run bind.
 */
public class SellOrderDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_customerService)
    ImageView iv_customerService;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.ll_orderTrace)
    LinearLayout ll_orderTrace;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.iv_arrow)
    ImageView iv_arrow;
    @BindView(R.id.item_trace)
    TextView item_trace;
    @BindView(R.id.tv_contact)
    TextView tv_contact;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.ll_remark)
    LinearLayout ll_remark;
    @BindView(R.id.item_remark)
    TextView item_remark;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_orderInfo)
    TextView tv_orderInfo;
    @BindView(R.id.mlv_orderDetail)
    MyListView mlv_orderDetail;
    @BindView(R.id.item_productPrice)
    TextView item_productPrice;
    @BindView(R.id.item_expressFee)
    TextView item_expressFee;
    @BindView(R.id.item_orderPrice)
    TextView item_orderPrice;
    @BindView(R.id.tv_orderNo)
    TextView tv_orderNo;
    @BindView(R.id.tv_copy)
    TextView tv_copy;
    @BindView(R.id.item_orderNo)
    TextView item_orderNo;
    @BindView(R.id.item_addTime)
    TextView item_addTime;
    @BindView(R.id.ll_payTime)
    LinearLayout ll_payTime;
    @BindView(R.id.item_payTime)
    TextView item_payTime;
    @BindView(R.id.ll_tradeNo)
    LinearLayout ll_tradeNo;
    @BindView(R.id.item_tradeNo)
    TextView item_tradeNo;
    @BindView(R.id.ll_deliverTime)
    LinearLayout ll_deliverTime;
    @BindView(R.id.item_deliverTime)
    TextView item_deliverTime;
    @BindView(R.id.ll_receiveTime)
    LinearLayout ll_receiveTime;
    @BindView(R.id.item_receiveTime)
    TextView item_receiveTime;
    @BindView(R.id.tv_remindDeliver)
    TextView tv_remindDeliver;
    @BindView(R.id.tv_cancelOrder)
    TextView tv_cancelOrder;
    @BindView(R.id.tv_deleteOrder)
    TextView tv_deleteOrder;
    @BindView(R.id.tv_logisticsInfo)
    TextView tv_logisticsInfo;
    @BindView(R.id.tv_goPay)
    TextView tv_goPay;
    @BindView(R.id.tv_goReceive)
    TextView tv_goReceive;
    @BindView(R.id.tv_goComment)
    TextView tv_goComment;
    @BindView(R.id.tv_tradeNo)
    TextView tv_tradeNo;
    @BindView(R.id.tv_receiveTime)
    TextView tv_receiveTime;
    @BindView(R.id.tv_deliverTime)
    TextView tv_deliverTime;
    @BindView(R.id.tv_payTime)
    TextView tv_payTime;
    @BindView(R.id.tv_addTime)
    TextView tv_addTime;
    @BindView(R.id.tv_receiveAddress)
    TextView tv_receiveAddress;
    @BindView(R.id.item_invoiceType)
    TextView item_invoiceType;
    @BindView(R.id.item_invoiceTitle)
    TextView item_invoiceTitle;
    @BindView(R.id.ll_taxNo)
    LinearLayout ll_taxNo;
    @BindView(R.id.item_taxNo)
    TextView item_taxNo;
    @BindView(R.id.item_email)
    TextView item_email;
    @BindView(R.id.item_companyAddress)
    TextView item_companyAddress;
    @BindView(R.id.ll_companyAddress)
    LinearLayout ll_companyAddress;
    @BindView(R.id.ll_companyPhone)
    LinearLayout ll_companyPhone;
    @BindView(R.id.item_companyPhone)
    TextView item_companyPhone;
    @BindView(R.id.ll_depositBank)
    LinearLayout ll_depositBank;
    @BindView(R.id.item_depositBank)
    TextView item_depositBank;
    @BindView(R.id.ll_bankAccount)
    LinearLayout ll_bankAccount;
    @BindView(R.id.item_bankAccount)
    TextView item_bankAccount;
    @BindView(R.id.ll_contactPhone)
    LinearLayout ll_contactPhone;
    @BindView(R.id.item_contactPhone)
    TextView item_contactPhone;
    @BindView(R.id.ll_email)
    LinearLayout ll_email;
    @BindView(R.id.item_payType)
    TextView item_payType;
    @BindView(R.id.item_discount)
    TextView item_discount;
    @BindView(R.id.view_cover)
    View view_cover;
    @BindView(R.id.ll_choosePayType)
    LinearLayout ll_choosePayType;
    @BindView(R.id.ll_alipay)
    LinearLayout ll_alipay;
    @BindView(R.id.ll_weixinPay)
    LinearLayout ll_weixinPay;
    @BindView(R.id.ll_account)
    LinearLayout ll_account;
    @BindView(R.id.ll_bankTransfer)
    LinearLayout ll_bankTransfer;
    @BindView(R.id.tv_bankTransfer)
    TextView tv_bankTransfer;
    @BindView(R.id.ll_scanQrCode)
    LinearLayout ll_scanQrCode;
    @BindView(R.id.ll_manualTrans)
    LinearLayout ll_manualTrans;
    @BindView(R.id.tv_scanQrCode)
    TextView tv_scanQrCode;
    @BindView(R.id.ll_invoiceType)
    LinearLayout ll_invoiceType;
    @BindView(R.id.ll_invoiceTitle)
    LinearLayout ll_invoiceTitle;
    @BindView(R.id.ll_invoiceInfo)
    LinearLayout ll_invoiceInfo;
    @BindView(R.id.item_coupon)
    TextView item_coupon;
    @BindView(R.id.tv_additionalComment)
    TextView tv_additionalComment;
    @BindView(R.id.item_scoreChange)
    TextView item_scoreChange;
    @BindView(R.id.item_reducePrice)
    TextView item_reducePrice;

    /**
     * Last successful server reply; null until the first load succeeds, and initData plus several
     * click and payment handlers read it without a null check.
     */
    private SellOrderBean sellOrderBean;
    /**
     * Order id taken from the "OrderId" extra; it is 0 when the extra is missing, and every
     * service call here sends it as "orderId".
     */
    private int orderId;
    /**
     * True when opened from the order list; otherwise leaving this screen sets
     * MyApplication.isReturnToMall so stacked detail screens also close.
     */
    private boolean isFromOrderList = false;
    /**
     * Payment method code chosen in the sheet: 1 Alipay, 2 WeChat Pay, 3 wallet balance, 4 bank
     * transfer, 5 scan-code pay, 6 manual transfer, matching the labels in initData.
     */
    private int payType = 0;
    /**
     * Cached customer record, re-read on every resume so the wallet-shortfall calculation in goPay
     * uses the current balance.
     */
    private CustomerInfo customerInfo;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_sell_order_detail);
        ButterKnife.bind(this);
    }

    /**
     * Makes the status bar transparent and stops the root view fitting system windows, so the
     * layout draws behind the status bar; then reads the intent extras and the cached customer.
     */
    @Override
    public void dealLogicBeforeInitView() {
        setTranslucentStatus(false);
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#00000000"));
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        orderId = getIntent().getIntExtra("OrderId", 0);
        isFromOrderList = getIntent().getBooleanExtra("IsFromOrderList", false);
        customerInfo = CustomerManager.getInstance(mContext).getCustomerInfo();
    }

    /**
     * Wires pull-to-refresh to reload the order and registers the payment-result receiver that
     * every exit path later unregisters.
     */
    @Override
    public void dealLogicAfterInitView() {
        sv.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Pull-to-refresh is enabled only while the scroll view is at the very top; at
                // scrollY 120 a downward drag scrolls the content instead of starting a refresh.
                srl.setEnabled(scrollY == 0);
            }
        });
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getSellOrderById();
            }
        });

        // The receiver is registered once here, not exported, so only broadcasts from this app
        // with action PayResultAction reach it.
        IntentFilter filter=new IntentFilter();
        filter.addAction("PayResultAction");
        ContextCompat.registerReceiver(this, myReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }


    @Override
    public void initView() {

    }

    /**
     * Reloads on every resume, so returning from cancel, comment or payment screens shows the new
     * status without a manual refresh.
     */
    @Override
    public void onResume() {
        super.onResume();
        customerInfo = CustomerManager.getInstance(mContext).getCustomerInfo();
        // When a screen above this one left with isReturnToMall set, this instance also
        // unregisters and finishes, so a chain of detail screens (such as the one opened after a
        // manual transfer) unwinds together.
        if (MyApplication.isReturnToMall){
            unregisterReceiver(myReceiver);
            finish();
        }

        getSellOrderById();
    }

    /**
     * One handler for every bound click id; payment options store their code in payType before
     * calling goPay, which reads that field later.
     */
    @Override
    @OnClick({R.id.iv_back,R.id.iv_customerService,R.id.ll_orderTrace,R.id.tv_remindDeliver,R.id.tv_cancelOrder,R.id.tv_deleteOrder,R.id.ll_alipay,R.id.ll_weixinPay,R.id.ll_account,R.id.tv_logisticsInfo,R.id.tv_goPay,R.id.tv_goReceive,R.id.tv_goComment,R.id.view_cover,R.id.iv_close,R.id.tv_copy,R.id.tv_bankTransfer,R.id.ll_bankTransfer,R.id.tv_scanQrCode,R.id.ll_scanQrCode,R.id.tv_additionalComment,R.id.ll_manualTrans})
    public void onClickEvent(View view) {
        switch (view.getId()) {

            // Same exit logic as the hardware back key in onKeyDown: unregister the receiver
            // first, then mark isReturnToMall unless the screen came from the order list.
            case R.id.iv_back:

                unregisterReceiver(myReceiver);
                if (isFromOrderList){
                    finish();
                }else {
                    MyApplication.isReturnToMall = true;
                    finish();
                }
                break;
            case R.id.iv_customerService:
                callCustomerService();
                break;
            case R.id.ll_orderTrace:
            case R.id.tv_logisticsInfo:
                Intent intent = new Intent(mContext,SellOrderTraceActivity.class);
                intent.putExtra("OrderId",orderId);
                startActivity(intent);
                break;
            case R.id.view_cover:
            case R.id.iv_close:
                hideChoosePayType();
                break;
            // These two buttons reuse the already loaded order's price and number, and pass
            // IsFromOrderList true to the result screen.
            case R.id.tv_bankTransfer:
                Intent intent1 = new Intent(mContext,BankTransferResultActivity.class);
                intent1.putExtra("OrderPrice",sellOrderBean.OrderPrice.toString());
                intent1.putExtra("OrderNo",sellOrderBean.OrderNo);
                intent1.putExtra("IsFromOrderList",true);
                startActivity(intent1);
                break;
            case R.id.tv_scanQrCode:
                Intent intent2 = new Intent(mContext,ScanQrCodeResultActivity.class);
                intent2.putExtra("OrderPrice",sellOrderBean.OrderPrice.toString());
                intent2.putExtra("OrderNo",sellOrderBean.OrderNo);
                intent2.putExtra("IsFromOrderList",true);
                startActivity(intent2);
                break;
            // Each option sets the numeric code that initData later turns into the pay-type label,
            // e.g. ll_account gives 3, shown as wallet balance.
            case R.id.ll_alipay:
                payType = 1;
                goPay();
                break;
            case R.id.ll_weixinPay:
                payType = 2;
                goPay();
                break;
            case R.id.ll_account:
                payType = 3;
                goPay();
                break;
            case R.id.ll_bankTransfer:
                payType = 4;
                goPay();
                break;
            case R.id.ll_scanQrCode:
                payType = 5;
                goPay();
                break;
            case R.id.ll_manualTrans:
                payType = 6;
                goPay();
                break;

            case R.id.tv_copy:
                copy();
                break;
            case R.id.tv_cancelOrder:
                cancelOrder();
                break;
            case R.id.tv_deleteOrder:
                // Deletion needs a confirmation dialog; the negative button does nothing, so only
                // the positive button reaches deleteOrder.
                new AlertDialog(mContext).builder().setCancelable(true).setMsg("确认删除？").
                        setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteOrder();
                    }
                }).show();
                break;
            case R.id.tv_remindDeliver:
                remindDeliver();
                break;
            case R.id.tv_goPay:
                showChoosePayType();
                break;
            // Signing for receipt also needs confirmation, and the server can still refuse it
            // (code 14 in goReceive).
            case R.id.tv_goReceive:
                new AlertDialog(mContext).builder().setCancelable(true).setMsg("确认签收？").
                        setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goReceive();
                    }
                }).show();
                break;
            case R.id.tv_goComment:
                Intent intent3 = new Intent(mContext,CommentActivity.class);
                intent3.putExtra("OrderId",orderId);
                intent3.putExtra("Title","发表评价");
                startActivity(intent3);
                break;
            case R.id.tv_additionalComment:
                Intent intent4 = new Intent(mContext,CommentActivity.class);
                intent4.putExtra("OrderId",orderId);
                intent4.putExtra("Title","追加评价");
                startActivity(intent4);
                break;
        }
    }

    /**
     * Shows the dimming cover and slides the payment sheet up; view_cover and iv_close both route
     * to hideChoosePayType.
     */
    private void showChoosePayType() {
        view_cover.setVisibility(View.VISIBLE);
        ll_choosePayType.setVisibility(View.VISIBLE);
        ll_choosePayType.setAnimation(AnimationUtil.moveToViewLocation());
    }

    /**
     * The slide-down animation is attached before the sheet is set GONE, and the cover is hidden
     * too so taps reach the page again.
     */
    private void hideChoosePayType() {
        ll_choosePayType.setAnimation(AnimationUtil.moveToViewBottom());
        ll_choosePayType.setVisibility(View.GONE);
        view_cover.setVisibility(View.GONE);
    }

    /**
     * Fetches the order and stops the refresh spinner on both success and error; only a reply with
     * Code 0 replaces sellOrderBean and redraws, any other code leaves the old data on screen.
     */
    private void getSellOrderById() {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", String.valueOf(orderId));
        OkHttpClientManager.postAsyn("http://shop.example/AppService.svc/GetSellOrderById", params, new MyResultCallback<SellOrderBean>() {
            @Override
            public void onError(Request request, Exception e) {
                if (srl.isRefreshing()){
                    srl.setRefreshing(false);
                }
                showSystemError();
            }

            @Override
            public void onResponse(SellOrderBean model) {
                if (srl.isRefreshing()){
                    srl.setRefreshing(false);
                }
                Log.i(className, model.toString());
                if (model.Code == 0) {
                    sellOrderBean = model;
                    initData();
                } else {
                    showToast("获取订单详情失败");
                }
            }
        });
    }

    /**
     * Rebuilds the whole page from sellOrderBean. It calls isEmpty directly on Remark,
     * LastExpressInfo and the invoice text fields, so it relies on the server sending empty
     * strings rather than null for them.
     */
    private void initData() {

        //备注
        if (sellOrderBean.Remark.isEmpty()) {
            ll_remark.setVisibility(View.GONE);
        } else {
            ll_remark.setVisibility(View.VISIBLE);
            item_remark.setText(sellOrderBean.Remark);
        }
        tv_contact.setText(sellOrderBean.Contact);
        tv_mobile.setText(sellOrderBean.Mobile);
        tv_address.setText(sellOrderBean.Address);
        item_productPrice.setText("￥" + sellOrderBean.ProductSum);
        item_expressFee.setText("-  ￥" + sellOrderBean.ExpressFee);
        item_orderPrice.setText(sellOrderBean.OrderPrice + "");
        item_orderNo.setText(sellOrderBean.OrderNo);
        item_addTime.setText(sellOrderBean.AddTime);

        // Status 0 or below and status 100 hide every time row. Otherwise the pay time row shows,
        // and the delivery and receipt rows depend on how the status compares with the
        // OrderStatusEnum codes.
        if (sellOrderBean.Status <= 0 || sellOrderBean.Status == 100) {
            ll_payTime.setVisibility(View.GONE);
            ll_tradeNo.setVisibility(View.GONE);
            ll_deliverTime.setVisibility(View.GONE);
            ll_receiveTime.setVisibility(View.GONE);
        } else {
            ll_payTime.setVisibility(View.VISIBLE);
            ll_tradeNo.setVisibility(View.VISIBLE);
            item_payTime.setText(sellOrderBean.PayTime);
            // A trade number is shown only for Alipay (1) or WeChat Pay (2); other pay types hide
            // that row even though it was made visible just above.
            if (sellOrderBean.PayType == 1 || sellOrderBean.PayType == 2) {
                item_tradeNo.setText(sellOrderBean.TradeNo);
                ll_tradeNo.setVisibility(View.VISIBLE);
            } else {
                ll_tradeNo.setVisibility(View.GONE);
            }
            // Rows appear strictly after a stage: deliver time needs a status above
            // StatusNoDeliver's code, and receive time needs one above StatusReceiveWaitComment's
            // code.
            if (sellOrderBean.Status > OrderStatusEnum.StatusNoDeliver.getCode()) {
                ll_deliverTime.setVisibility(View.VISIBLE);
                item_deliverTime.setText(sellOrderBean.DeliverTime);
            } else {
                ll_deliverTime.setVisibility(View.GONE);
            }
            if (sellOrderBean.Status > OrderStatusEnum.StatusReceiveWaitComment.getCode()) {
                ll_receiveTime.setVisibility(View.VISIBLE);
                item_receiveTime.setText(sellOrderBean.ReceiveTime);
            } else {
                ll_receiveTime.setVisibility(View.GONE);
            }
        }

        // Each status sets every action button explicitly, so a refresh after a status change
        // never leaves an old button visible; statuses not listed keep the previous visibility.
        switch (sellOrderBean.Status) {
            case 0:        //未付款
                tv_cancelOrder.setVisibility(View.VISIBLE);
                tv_deleteOrder.setVisibility(View.GONE);
                tv_remindDeliver.setVisibility(View.GONE);
                tv_logisticsInfo.setVisibility(View.GONE);
                tv_goPay.setVisibility(View.VISIBLE);
                tv_goReceive.setVisibility(View.GONE);
                tv_goComment.setVisibility(View.GONE);
                tv_bankTransfer.setVisibility(View.GONE);
                tv_scanQrCode.setVisibility(View.GONE);
                tv_additionalComment.setVisibility(View.GONE);
                break;
            case 1:       //待发货
                tv_cancelOrder.setVisibility(View.GONE);
                tv_deleteOrder.setVisibility(View.GONE);
                tv_remindDeliver.setVisibility(View.VISIBLE);
                tv_logisticsInfo.setVisibility(View.GONE);
                tv_goPay.setVisibility(View.GONE);
                tv_goReceive.setVisibility(View.GONE);
                tv_goComment.setVisibility(View.GONE);
                tv_bankTransfer.setVisibility(View.GONE);
                tv_scanQrCode.setVisibility(View.GONE);
                tv_additionalComment.setVisibility(View.GONE);
                break;
            case 2:        //已发货（待收货）
                tv_cancelOrder.setVisibility(View.GONE);
                tv_deleteOrder.setVisibility(View.GONE);
                tv_remindDeliver.setVisibility(View.GONE);
                tv_logisticsInfo.setVisibility(View.VISIBLE);
                tv_goPay.setVisibility(View.GONE);
                // For manual transfer (6) with IsPayBack 0 the receive button stays hidden, which
                // matches the server's code 14 refusal in goReceive.
                if (sellOrderBean.PayType==6&&sellOrderBean.IsPayBack==0){
                    tv_goReceive.setVisibility(View.GONE);
                }else {
                    tv_goReceive.setVisibility(View.VISIBLE);
                }
                tv_goComment.setVisibility(View.GONE);
                tv_bankTransfer.setVisibility(View.GONE);
                tv_scanQrCode.setVisibility(View.GONE);
                tv_additionalComment.setVisibility(View.GONE);
                break;
            case 3:        //待评价
                tv_cancelOrder.setVisibility(View.GONE);
                tv_deleteOrder.setVisibility(View.VISIBLE);
                tv_remindDeliver.setVisibility(View.GONE);
                tv_logisticsInfo.setVisibility(View.VISIBLE);
                tv_goPay.setVisibility(View.GONE);
                tv_goReceive.setVisibility(View.GONE);
                tv_goComment.setVisibility(View.VISIBLE);
                tv_bankTransfer.setVisibility(View.GONE);
                tv_scanQrCode.setVisibility(View.GONE);
                tv_additionalComment.setVisibility(View.GONE);
                break;
            case 4:      //已完成
                tv_cancelOrder.setVisibility(View.GONE);
                tv_deleteOrder.setVisibility(View.VISIBLE);
                tv_remindDeliver.setVisibility(View.GONE);
                tv_logisticsInfo.setVisibility(View.VISIBLE);
                tv_goPay.setVisibility(View.GONE);
                tv_goReceive.setVisibility(View.GONE);
                tv_goComment.setVisibility(View.GONE);
                tv_bankTransfer.setVisibility(View.GONE);
                tv_scanQrCode.setVisibility(View.GONE);
                tv_additionalComment.setVisibility(View.VISIBLE);
                break;
            // Status 5 offers cancel and the bank-transfer result screen, and hides the time rows
            // the earlier block may have shown for a positive status.
            case 5:
                tv_cancelOrder.setVisibility(View.VISIBLE);
                tv_deleteOrder.setVisibility(View.GONE);
                tv_remindDeliver.setVisibility(View.GONE);
                tv_logisticsInfo.setVisibility(View.GONE);
                tv_goPay.setVisibility(View.GONE);
                tv_goReceive.setVisibility(View.GONE);
                tv_goComment.setVisibility(View.GONE);
                tv_bankTransfer.setVisibility(View.VISIBLE);
                ll_payTime.setVisibility(View.GONE);
                ll_tradeNo.setVisibility(View.GONE);
                ll_deliverTime.setVisibility(View.GONE);
                ll_receiveTime.setVisibility(View.GONE);
                tv_scanQrCode.setVisibility(View.GONE);
                tv_additionalComment.setVisibility(View.GONE);
                break;
            // Status 6 offers cancel and the scan-code result screen, and hides the time rows like
            // status 5.
            case 6:
                tv_cancelOrder.setVisibility(View.VISIBLE);
                tv_deleteOrder.setVisibility(View.GONE);
                tv_remindDeliver.setVisibility(View.GONE);
                tv_logisticsInfo.setVisibility(View.GONE);
                tv_goPay.setVisibility(View.GONE);
                tv_goReceive.setVisibility(View.GONE);
                tv_goComment.setVisibility(View.GONE);
                tv_bankTransfer.setVisibility(View.GONE);
                ll_payTime.setVisibility(View.GONE);
                ll_tradeNo.setVisibility(View.GONE);
                ll_deliverTime.setVisibility(View.GONE);
                ll_receiveTime.setVisibility(View.GONE);
                tv_scanQrCode.setVisibility(View.VISIBLE);
                tv_additionalComment.setVisibility(View.GONE);
                break;
            case 7:
                tv_cancelOrder.setVisibility(View.GONE);
                tv_deleteOrder.setVisibility(View.VISIBLE);
                tv_remindDeliver.setVisibility(View.GONE);
                tv_logisticsInfo.setVisibility(View.VISIBLE);
                tv_goPay.setVisibility(View.GONE);
                tv_goReceive.setVisibility(View.GONE);
                tv_goComment.setVisibility(View.GONE);
                tv_bankTransfer.setVisibility(View.GONE);
                tv_scanQrCode.setVisibility(View.GONE);
                tv_additionalComment.setVisibility(View.GONE);
                break;
            // Status 8 offers only cancel; status 9 below shows no action buttons at all. Both
            // hide the time rows.
            case 8:
                tv_cancelOrder.setVisibility(View.VISIBLE);
                tv_deleteOrder.setVisibility(View.GONE);
                tv_remindDeliver.setVisibility(View.GONE);
                tv_logisticsInfo.setVisibility(View.GONE);
                tv_goPay.setVisibility(View.GONE);
                tv_goReceive.setVisibility(View.GONE);
                tv_goComment.setVisibility(View.GONE);
                tv_bankTransfer.setVisibility(View.GONE);
                ll_payTime.setVisibility(View.GONE);
                ll_tradeNo.setVisibility(View.GONE);
                ll_deliverTime.setVisibility(View.GONE);
                ll_receiveTime.setVisibility(View.GONE);
                tv_scanQrCode.setVisibility(View.GONE);
                tv_additionalComment.setVisibility(View.GONE);
                break;
            case 9:
                tv_cancelOrder.setVisibility(View.GONE);
                tv_deleteOrder.setVisibility(View.GONE);
                tv_remindDeliver.setVisibility(View.GONE);
                tv_logisticsInfo.setVisibility(View.GONE);
                tv_goPay.setVisibility(View.GONE);
                tv_goReceive.setVisibility(View.GONE);
                tv_goComment.setVisibility(View.GONE);
                tv_bankTransfer.setVisibility(View.GONE);
                ll_payTime.setVisibility(View.GONE);
                ll_tradeNo.setVisibility(View.GONE);
                ll_deliverTime.setVisibility(View.GONE);
                ll_receiveTime.setVisibility(View.GONE);
                tv_scanQrCode.setVisibility(View.GONE);
                tv_additionalComment.setVisibility(View.GONE);
                break;
            // Status 100 offers only delete; its time rows were already hidden by the first check.
            case 100:
                tv_cancelOrder.setVisibility(View.GONE);
                tv_deleteOrder.setVisibility(View.VISIBLE);
                tv_remindDeliver.setVisibility(View.GONE);
                tv_logisticsInfo.setVisibility(View.GONE);
                tv_goPay.setVisibility(View.GONE);
                tv_goReceive.setVisibility(View.GONE);
                tv_goComment.setVisibility(View.GONE);
                tv_bankTransfer.setVisibility(View.GONE);
                tv_additionalComment.setVisibility(View.GONE);
                break;

        }

        String status = OrderStatusEnum.getStatusName(sellOrderBean.Status);
        tv_status.setText(status);

        // With no express info, the trace line shows the status name and the row is disabled, so
        // its click does nothing; tv_logisticsInfo can still open the trace screen when visible.
        if (!sellOrderBean.LastExpressInfo.isEmpty()) {
            item_trace.setText(sellOrderBean.LastExpressInfo);
            iv_arrow.setVisibility(View.VISIBLE);
            ll_orderTrace.setEnabled(true);
        }else {
            item_trace.setText(status);
            iv_arrow.setVisibility(View.GONE);
            ll_orderTrace.setEnabled(false);
        }

        // Each deduction line carries a fixed "-  ￥" prefix before the value.
        item_discount.setText("-  ￥"+sellOrderBean.Discount);
        item_coupon.setText("-  ￥"+sellOrderBean.CouponMoney);
        // The score deduction is shown with two decimals, e.g. a ScoreChange of 5 becomes "-
        // ￥5.00".
        item_scoreChange.setText("-  ￥"+new BigDecimal(sellOrderBean.ScoreChange).setScale(2));
        item_reducePrice.setText("-  ￥"+sellOrderBean.ReducePrice);

        // This local String shadows the payType field, so the field chosen in the payment sheet is
        // not changed here; unknown codes leave the label empty.
        String payType = "";
        switch (sellOrderBean.PayType) {
            case 1:
                payType = "支付宝";
                break;
            case 2:
                payType = "微信支付";
                break;
            case 3:
                payType = "钱包余额";
                break;
            case 4:
                payType = "银行转账";
                break;
            case 5:
                payType = "扫码支付";
                break;
            case 6:
                payType = "人工转账";
                break;
        }
        item_payType.setText(payType);

        // A new adapter is made on every load; a tapped row opens ProductDetailActivity with the
        // ProductId at the same position in DetailList.
        SellOrderDetailAdapter adapter = new SellOrderDetailAdapter(mContext, sellOrderBean.DetailList);
        mlv_orderDetail.setAdapter(adapter);
        mlv_orderDetail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, ProductDetailActivity.class);
                intent.putExtra("ProductId", sellOrderBean.DetailList.get(position).ProductId);
                startActivity(intent);
            }
        });

        // Invoice rows are drawn only when IsInvoice is 1. An InvoiceType other than 1 or 2 shows
        // the invoice block without filling in any of its rows.
        if (sellOrderBean.IsInvoice == 1) {
            OrderInvoiceBean invoice = sellOrderBean.Invoice;
            ll_invoiceInfo.setVisibility(View.VISIBLE);
            // Type 1 is labelled as an ordinary electronic invoice and type 2 as a VAT invoice.
            if (invoice.InvoiceType == 1 || invoice.InvoiceType == 2){
                item_invoiceType.setText(invoice.InvoiceType == 1 ? "普通电子发票" : "增值税发票");
                item_invoiceTitle.setText(invoice.Title);
                // TitleType 1 hides all company rows. Any other title type first shows them all,
                // and for TitleType 2 the checks below hide the empty ones, e.g. an empty
                // CompanyPhone hides its row again.
                ll_taxNo.setVisibility(invoice.TitleType == 1 ? View.GONE : View.VISIBLE);
                ll_companyAddress.setVisibility(invoice.TitleType == 1 ? View.GONE : View.VISIBLE);
                ll_companyPhone.setVisibility(invoice.TitleType == 1 ? View.GONE : View.VISIBLE);
                ll_depositBank.setVisibility(invoice.TitleType == 1 ? View.GONE : View.VISIBLE);
                ll_bankAccount.setVisibility(invoice.TitleType == 1 ? View.GONE : View.VISIBLE);
                // The tax number row stays visible for TitleType 2, even when empty; only the four
                // optional company fields are hidden when blank.
                if (invoice.TitleType == 2) {
                    item_taxNo.setText(invoice.TaxNo);
                    if (!invoice.CompanyAddress.isEmpty()) {
                        ll_companyAddress.setVisibility(View.VISIBLE);
                        item_companyAddress.setText(invoice.CompanyAddress);
                    } else {
                        ll_companyAddress.setVisibility(View.GONE);
                    }
                    if (!invoice.CompanyPhone.isEmpty()) {
                        ll_companyPhone.setVisibility(View.VISIBLE);
                        item_companyPhone.setText(invoice.CompanyPhone);
                    } else {
                        ll_companyPhone.setVisibility(View.GONE);
                    }
                    if (!invoice.DepositBank.isEmpty()) {
                        ll_depositBank.setVisibility(View.VISIBLE);
                        item_depositBank.setText(invoice.DepositBank);
                    } else {
                        ll_depositBank.setVisibility(View.GONE);
                    }
                    if (!invoice.BankAccount.isEmpty()) {
                        ll_bankAccount.setVisibility(View.VISIBLE);
                        item_bankAccount.setText(invoice.BankAccount);
                    } else {
                        ll_bankAccount.setVisibility(View.GONE);
                    }
                }
                // Contact phone and email rows apply to both invoice types and are shown only when
                // non-empty.
                if (!invoice.ContactMobile.isEmpty()) {
                    ll_contactPhone.setVisibility(View.VISIBLE);
                    item_contactPhone.setText(invoice.ContactMobile);
                } else {
                    ll_contactPhone.setVisibility(View.GONE);
                }

                if (!invoice.Email.isEmpty()) {
                    ll_email.setVisibility(View.VISIBLE);
                    item_email.setText(invoice.Email);
                } else {
                    ll_email.setVisibility(View.GONE);
                }
            }

        } else {
            ll_invoiceInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the order number as displayed (trimmed) to the clipboard as a plain-text clip, not
     * from sellOrderBean, so it holds whatever the last initData wrote.
     */
    private void copy() {
        String orderNo = item_orderNo.getText().toString().trim();
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", orderNo);
        clipboard.setPrimaryClip(clip);
        showToast("复制成功");
    }

    /**
     * Cancelling happens on CancelSellOrderActivity; this screen picks up the new status in
     * onResume.
     */
    private void cancelOrder() {
        Intent intent = new Intent(mContext, CancelSellOrderActivity.class);
        intent.putExtra("OrderId", orderId);
        startActivity(intent);
    }

    /**
     * On Code 0 it flags the mine page for refresh, unregisters the receiver and closes; any other
     * code only shows a failure toast and keeps the screen open.
     */
    private void deleteOrder() {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", String.valueOf(orderId));
        OkHttpClientManager.postAsyn("http://shop.example/AppService.svc/DeleteSellOrder", params, new MyResultCallback<Code>() {
            @Override
            public void onError(Request request, Exception e) {
                showSystemError();
            }

            @Override
            public void onResponse(Code model) {
                Log.i(className, model.toString());
                if (model.Code == 0) {
                    MyApplication.isRefreshMinePage = true;
                    showToast("删除成功");
                    unregisterReceiver(myReceiver);
                    finish();
                } else {
                    showToast("删除失败");
                }
            }
        });
    }

    /**
     * Sends orderId and the chosen payType; on Code 0 the follow-up depends on payType as read
     * when the reply arrives, and the mine page is flagged for refresh.
     */
    private void goPay() {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", String.valueOf(orderId));
        params.put("payType", String.valueOf(payType));
        OkHttpClientManager.postAsyn("http://shop.example/AppService.svc/PaySellOrder", params, new MyResultCallback<ChargeBean>() {
            @Override
            public void onError(Request request, Exception e) {
                showSystemError();
            }

            @Override
            public void onResponse(ChargeBean model) {
                Log.i(className, model.toString());
                if (model.Code == 0) {
                    MyApplication.isRefreshMinePage = true;
                    // 1 starts the Alipay SDK with the server's OrderString, 2 sends the WeChat
                    // request built from the reply, and 3 to 6 open screens directly.
                    switch (payType) {
                        case 1:
                            alipay(model.OrderString);
                            break;
                        case 2:
                            goWeiXinPay(model);
                            break;
                        // A wallet payment is already settled by the server reply, so the success
                        // result screen opens directly without an SDK step.
                        case 3:
                            Intent intent1 = new Intent(mContext, PayResultActivity.class);
                            intent1.putExtra("PayResult", true);
                            intent1.putExtra("OrderId", orderId);
                            startActivity(intent1);
                            break;
                        case 4:
                            Intent intent = new Intent(mContext,BankTransferResultActivity.class);
                            intent.putExtra("OrderNo",model.OrderNo);
                            intent.putExtra("OrderPrice",sellOrderBean.OrderPrice.toString());
                            startActivity(intent);
                            break;
                        case 5:
                            Intent intent2 = new Intent(mContext,ScanQrCodeResultActivity.class);
                            intent2.putExtra("OrderNo",model.OrderNo);
                            intent2.putExtra("OrderPrice",sellOrderBean.OrderPrice.toString());
                            startActivity(intent2);
                            break;
                        // Manual transfer opens a new detail screen for the OrderId in the reply.
                        // Its back press sets isReturnToMall, which also closes this instance on
                        // resume.
                        case 6:
                            showToast("支付成功");
                            Intent intent3 = new Intent(mContext,SellOrderDetailActivity.class);
                            intent3.putExtra("OrderId",model.OrderId);
                            startActivity(intent3);
                            break;
                    }

                } else if (model.Code == 11) {
                    showToast("钱包余额不足");
                    Intent intent = new Intent(mContext, RechargeActivity.class);
                    intent.putExtra("OrderCharge", true);
                    intent.putExtra("ChargePrice", sellOrderBean.OrderPrice.subtract(new BigDecimal(customerInfo.Account))+"");
                    startActivity(intent);
                }  else {
                    showToast("支付失败");
                }
            }
        });
    }

    /**
     * Builds a WeChat PayReq from the prepay id, nonce, timestamp and signature returned by the
     * server, and sends it to the WeChat app; the method returns right after sending.
     */
    private void goWeiXinPay(ChargeBean chargeOrderBean) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");

        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = "YOUR_WECHAT_PARTNER_ID";
        req.prepayId = chargeOrderBean.PrepayId;
        req.nonceStr = chargeOrderBean.NonceStr;
        req.timeStamp = chargeOrderBean.TimeStamp;
        // "Sign=WXPay" is the fixed package value the WeChat app-pay request expects.
        req.packageValue = "Sign=WXPay";
        req.sign = chargeOrderBean.Sign;
        api.sendReq(req);
    }

    /**
     * On Code 0 it reloads the order so the buttons move to the next status; code 14 means payment
     * has not been received back, any other code is a plain failure.
     */
    private void goReceive() {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", String.valueOf(orderId));
        OkHttpClientManager.postAsyn("http://shop.example/AppService.svc/ReceiveSellOrder", params, new MyResultCallback<Code>() {
            @Override
            public void onError(Request request, Exception e) {
                showSystemError();
            }

            @Override
            public void onResponse(Code model) {
                Log.i(className, model.toString());
                if (model.Code == 0) {
                    showToast("签收成功");
                    getSellOrderById();
                    MyApplication.isRefreshMinePage = true;
                }else if (model.Code == 14){
                    showToast("尚未回款，暂时无法签收");
                } else {
                    showToast("签收失败");
                }
            }
        });
    }

    /**
     * Asks the server to remind the seller to ship; on success the toast shows the server's own
     * message text instead of a fixed string.
     */
    private void remindDeliver() {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", String.valueOf(orderId));
        OkHttpClientManager.postAsyn("http://shop.example/AppService.svc/RemindDeliver", params, new MyResultCallback<Code>() {
            @Override
            public void onError(Request request, Exception e) {
                showSystemError();
            }

            @Override
            public void onResponse(Code model) {
                Log.i(className, model.toString());
                if (model.Code == 0) {
                    showToast(model.Msg);
                } else {
                    showToast("操作失败");
                }
            }
        });
    }


    //支付宝支付
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created on the main thread, so handleMessage runs there; it receives the raw Alipay result
     * map posted by the worker thread in alipay.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showToast("支付成功");
                        getSellOrderById();
                    } else {
                        showToast("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread, and its result is
     * handed back to the UI through mHandler as an SDK_PAY_FLAG message.
     */
    private void alipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(SellOrderDetailActivity.this);
                // The true argument asks the SDK to show its loading view while paying; the result
                // map is logged and passed on unchanged.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


   /**
    * Turns a PayResultAction broadcast into a PayResultActivity launch with the order id and the
    * loaded price; any PayResult extra other than "Success" counts as failure.
    */
   BroadcastReceiver myReceiver=new BroadcastReceiver() {
       @Override
       public void onReceive(Context context, Intent intent) {
           String resultStatus = intent.getStringExtra("PayResult");
           if (resultStatus.equals("Success")){
               Intent intent1 = new Intent(mContext, PayResultActivity.class);
               intent1.putExtra("PayResult", true);
               intent1.putExtra("OrderPrice",String.valueOf(sellOrderBean.OrderPrice));
               intent1.putExtra("OrderId", orderId);
               startActivity(intent1);
           }else {
               Intent intent1 = new Intent(mContext, PayResultActivity.class);
               intent1.putExtra("PayResult", false);
               intent1.putExtra("OrderPrice",String.valueOf(sellOrderBean.OrderPrice));
               intent1.putExtra("OrderId", orderId);
               startActivity(intent1);
           }
       }
   };
    /**
     * The back key mirrors iv_back: unregister the receiver, set isReturnToMall unless opened from
     * the order list, then finish; every key returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                unregisterReceiver(myReceiver);
                if (isFromOrderList){
                    finish();
                }else {
                    MyApplication.isReturnToMall = true;
                    finish();
                }
                break;
            default:

                break;

        }
        return false;
    }

}
