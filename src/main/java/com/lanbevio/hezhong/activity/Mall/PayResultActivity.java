/*
 * Shows the outcome of paying an order and, after a failure, lets the user retry through a bottom
 * menu of payment methods. Intent extras set the starting result flag, order id and price.
 * initData repaints the icon, text and button from the single orderPayResult flag, which changes
 * on the server reply in goPay, on the Alipay result posted to mHandler, and on a
 * "PayResultAction" broadcast. The app-wide MyApplication.isReturnToMall flag, raised by goMall,
 * makes this screen finish itself in onResume, so a chain of screens can close back to the mall.
 */
package com.lanbevio.hezhong.activity.Mall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.squareup.okhttp.Request;
import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.activity.BaseActivity;
import com.lanbevio.hezhong.activity.MyApplication;
import com.lanbevio.hezhong.alipay.PayResult;
import com.lanbevio.hezhong.entity.ChargeBean;
import com.lanbevio.hezhong.utili.AnimationUtil;
import com.lanbevio.hezhong.utili.OkHttpClientManager;
import com.lanbevio.hezhong.utili.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

public class PayResultActivity extends BaseActivity {

    /**
     * Message.what tag that the Alipay worker thread posts to mHandler; the handler acts only on
     * messages with this value.
     */
    private static final int SDK_PAY_FLAG = 1;

    @BindView(R.id.iv_back) ImageView iv_back;
    @BindView(R.id.iv_payResult) ImageView iv_payResult;
    @BindView(R.id.tv_payResult) TextView tv_payResult;
    @BindView(R.id.tv_goMall) TextView tv_goMall;
    @BindView(R.id.tv_payResultBtn) TextView tv_payResultBtn;
    @BindView(R.id.view_cover) View view_cover;
    @BindView(R.id.ll_choosePayType) LinearLayout ll_choosePayType;
    /**
     * The one flag behind the displayed result; the result button reads it to choose between
     * reopening the pay menu and opening the order detail.
     */
    private boolean orderPayResult = false;
    private int orderId = 0;
    /**
     * When true, leaving this screen does not raise the app-wide return-to-mall flag, so only this
     * activity closes.
     */
    private boolean isFromOrderList = false;
    /**
     * Passed unchanged to the bank-transfer and QR-code result screens; it is never sent to the
     * server.
     */
    private String orderPrice;
    /**
     * Set by the clicked menu row just before goPay, and read again inside the async response to
     * pick the follow-up step, so it must be assigned before the request goes out.
     */
    private int payType;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_pay_result);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#ffffff"));
        StatusBarUtil.setStatusBarDarkTheme(this,true);
        // Missing extras fall back to a failed result, order id 0 and a null price.
        orderPayResult = getIntent().getBooleanExtra("PayResult",false);
        isFromOrderList = getIntent().getBooleanExtra("IsFromOrderList",false);
        orderId = getIntent().getIntExtra("OrderId",0);
        orderPrice = getIntent().getStringExtra("OrderPrice");
    }

    @Override
    public void initView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        // The result views are drawn before the receiver is registered; a broadcast that arrives
        // later repaints them through initData.
        initData();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("PayResultAction");
        //将广播接收者添加到该上下文中
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 a receiver registered in code must state whether it is exported; not
            // exported limits delivery to broadcasts sent from this app.
            registerReceiver(myReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myReceiver, intentFilter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // While the app-wide flag is set, this screen closes as soon as it returns to the
        // foreground, for example after the user comes back from a result or detail screen.
        if(MyApplication.isReturnToMall){
            finish();
        }
    }


    @Override
    @OnClick({R.id.iv_close, R.id.iv_back, R.id.tv_goMall, R.id.tv_payResultBtn,R.id.view_cover,R.id.ll_alipay,R.id.ll_account,R.id.ll_bankTransfer,R.id.ll_scanQrCode})
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                goMall();
                break;
            case R.id.view_cover:
            case R.id.iv_close:
                hideChoosePayType();
                break;
            case R.id.tv_payResultBtn:
                // On failure the same button opens the method menu; the break inside the if stops
                // it from also going on to the order detail.
                if (!orderPayResult) {
                    showChoosePayType();
                    break;
                }
                Intent intent = new Intent(mContext, SellOrderDetailActivity.class);
                intent.putExtra("OrderId",orderId);
                startActivity(intent);
                break;
            case R.id.tv_goMall:
                goMall();
                break;
            case R.id.ll_account:
                // Each pay row stores its own payType code and sends the same request; the code
                // also picks the branch taken in goPay's response.
                payType = 3;
                goPay();
                break;
            case R.id.ll_alipay:
                payType = 1;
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
        }
    }

    private void goMall(){
        // When opened from the order list the screen simply closes; otherwise it raises the
        // app-wide flag so that screens checking it in onResume also finish.
        if (!isFromOrderList){
            MyApplication.isReturnToMall = true;
        }
        finish();
    }

    private void initData(){
        // Example: an intent with PayResult=true shows the success image and "查看订单"; false shows
        // the failure image and labels the button "重新支付" for a retry.
        if (orderPayResult){
            iv_payResult.setImageResource(R.mipmap.img_success);
            tv_payResult.setText("支付成功");
            tv_payResultBtn.setText("查看订单");
        } else {
            iv_payResult.setImageResource(R.mipmap.img_failed);
            tv_payResult.setText("支付失败");
            tv_payResultBtn.setText("重新支付");
        }
    }

    //选择充值方式菜单
    private void showChoosePayType(){
        // The cover is shown together with the menu so that taps outside the menu land on
        // view_cover, which closes it.
        view_cover.setVisibility(View.VISIBLE);
        ll_choosePayType.setVisibility(View.VISIBLE);
        ll_choosePayType.setAnimation(AnimationUtil.moveToViewLocation());
    }

    //隐藏充值方式菜单
    private void hideChoosePayType(){
        // The slide-out animation is attached before the visibility change, and GONE takes effect
        // at once.
        ll_choosePayType.setAnimation(AnimationUtil.moveToViewBottom());
        ll_choosePayType.setVisibility(View.GONE);
        view_cover.setVisibility(View.GONE);
    }

    //支付
    private void goPay(){
        // Only the order id and the chosen method code are sent; the server reply decides the next
        // step.
        Map<String,String> params = new HashMap<>();
        params.put("orderId",String.valueOf(orderId));
        params.put("payType",String.valueOf(payType));
        OkHttpClientManager.postAsyn("http://appservice.example/AppService.svc/PaySellOrder", params, new MyResultCallback<ChargeBean>() {
            @Override
            public void onError(Request request, Exception e) {
                showSystemError();
            }

            @Override
            public void onResponse(ChargeBean model) {
                Log.i(className,model.toString());
                // Code 0 marks the order as paid locally and asks the mine page to refresh, then
                // runs the step for the chosen method; for Alipay, mHandler later sets the flag
                // again from the SDK result.
                if(model.Code == 0){
                    MyApplication.isRefreshMinePage = true;
                    orderPayResult = true;
                    switch (payType){
                        case 3:
                            // For account payment the server call itself completes the payment, so
                            // the screen only repaints as success.
                            initData();
                            break;
                        case 1:
                            alipay(model.OrderString);
                            break;
                        case 5:
                            Intent intent = new Intent(mContext, ScanQrCodeResultActivity.class);
                            intent.putExtra("OrderNo",model.OrderNo);
                            intent.putExtra("OrderPrice",orderPrice);
                            startActivity(intent);
                            break;
                        case 4:
                            Intent intent2 = new Intent(mContext, BankTransferResultActivity.class);
                            intent2.putExtra("OrderNo",model.OrderNo);
                            intent2.putExtra("OrderPrice",orderPrice);
                            startActivity(intent2);
                            break;
                    }
                }else if (model.Code == 11){
                    showToast("钱包余额不足");
                }else {
                    showToast("支付失败");
                }
            }
        });
    }

    //支付宝充值
    private void alipay(final String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and hands its result
        // map back to the main thread through mHandler.
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayResultActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created with the no-argument constructor while the activity is built, so it is bound to the
     * main looper and can touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showToast("支付成功");
                        orderPayResult = true;
                    } else {
                        showToast("支付失败");
                        orderPayResult = false;
                    }
                    break;
                }
            }
            // The repaint runs for every message handled here, using whatever the flag holds at
            // that moment.
            initData();
        }
    };

    BroadcastReceiver myReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the exact string "Success" counts as paid; a missing or different extra shows
            // failure. The receiver unregisters itself on the first broadcast, so later broadcasts
            // do not reach it.
            String result = intent.getStringExtra("PayResult");
            unregisterReceiver(myReceiver);
            orderPayResult = "Success".equals(result);
            initData();
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both branches finish the activity; goMall also raises the return flag when the screen
        // was not opened from the order list. The method returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFromOrderList){
                finish();
            }else {
                goMall();
            }
        }
        return false;
    }
}
