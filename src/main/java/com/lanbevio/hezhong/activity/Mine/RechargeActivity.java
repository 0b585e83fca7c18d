/*
 * Lets the signed-in customer top up a balance by Alipay or WeChat Pay. dealLogicBeforeInitView
 * reads the customer and an optional preset amount from the intent. dealLogicAfterInitView
 * prefills that amount, ties the submit button's enabled state to the input and registers a
 * receiver for "PayResultAction". Submitting posts an AddCharge order carrying payType, and the
 * reply drives one of two paths. For Alipay, a PayTask runs on a worker thread and reports back
 * through mHandler; for WeChat, a PayReq is sent and its outcome is handled in myReceiver. On
 * success both paths set MyApplication.isRefreshMinePage and close the screen.
 */
package com.lanbevio.hezhong.activity.Mine;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.lanbevio.hezhong.activity.MyApplication;
import com.lanbevio.hezhong.activity.PhotoViewActivity;
import com.lanbevio.hezhong.alipay.PayResult;
import com.lanbevio.hezhong.entity.ChargeBean;
import com.lanbevio.hezhong.entity.CustomerInfo;
import com.lanbevio.hezhong.manager.CustomerManager;
import com.lanbevio.hezhong.utili.OkHttpClientManager;
import com.lanbevio.hezhong.utili.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

public class RechargeActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_alipay)
    ImageView iv_alipay;
    @BindView(R.id.iv_weixinPay)
    ImageView iv_weixinPay;
    @BindView(R.id.et_amount)
    EditText et_amount;
    @BindView(R.id.ll_alipay)
    LinearLayout ll_alipay;
    @BindView(R.id.ll_weixinPay)
    LinearLayout ll_weixinPay;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.tv_chargeRule)
    TextView tv_chargeRule;

    /**
     * Sent as the payType form field and read again when the AddCharge reply arrives to pick the
     * payment path; only the two row clicks change it, so it always holds 1 or 2.
     */
    private int payType=2;//1.支付宝 2.微信支付 默认是微信
    private CustomerInfo customerInfo;
    /**
     * True when the caller passed the boolean extra "OrderCharge"; the amount is then prefilled
     * from chargePrice and submit starts enabled without any typing.
     */
    private boolean orderCharge;
    /**
     * Replaced in dealLogicBeforeInitView by the "ChargePrice" extra, and only read when
     * orderCharge is true.
     */
    private String chargePrice="";

    /**
     * Message code that tags the Alipay result posted from the pay thread, so mHandler can tell it
     * apart from other messages.
     */
    private static final int SDK_PAY_FLAG = 1;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#00000000"));
        StatusBarUtil.setRootViewFitsSystemWindows(this,false);
        StatusBarUtil.setStatusBarDarkTheme(this,true);

        // The customer is read once here; its Id is sent with every charge order this screen
        // creates.
        customerInfo= CustomerManager.getInstance(mContext).getCustomerInfo();
        orderCharge = getIntent().getBooleanExtra("OrderCharge",false);
        chargePrice = getIntent().getStringExtra("ChargePrice");
    }

    @Override
    public void initView() {
        hideKeyboard();
    }

    @Override
    public void dealLogicAfterInitView() {
        //下单充值
        if(orderCharge){
            // The text watcher is attached only below, so this setText does not trigger it; that
            // is why the button is enabled by hand here.
            et_amount.setText(""+chargePrice);

            btn_submit.setEnabled(true);
            btn_submit.setBackground(getResources().getDrawable(R.drawable.bg_charge_blue));
        }

        et_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input counts as empty, matching the trim in addCharge, so the
                // button is enabled only when addCharge would go on to post.
                if (!et_amount.getText().toString().trim().isEmpty()) {
                    btn_submit.setEnabled(true);
                    btn_submit.setBackground(getResources().getDrawable(R.drawable.bg_charge_blue));
                } else {
                    btn_submit.setEnabled(false);
                    btn_submit.setBackground(getResources().getDrawable(R.drawable.bg_charge_gray));
                }
            }
        });

        // 动态注册广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("PayResultAction");
        // From Android 13 (TIRAMISU) registration takes an export flag; RECEIVER_NOT_EXPORTED
        // limits delivery to broadcasts sent from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(myReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myReceiver, intentFilter);
        }
    }

    @Override
    @OnClick({R.id.iv_back,R.id.ll_alipay,R.id.ll_weixinPay,R.id.btn_submit,R.id.tv_chargeRule})
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_alipay:
                // The two rows behave as a radio pair: each swaps both checkbox icons and sets
                // payType.
                iv_alipay.setImageResource(R.mipmap.icon_checkbox_on);
                iv_weixinPay.setImageResource(R.mipmap.icon_checkbox);
                payType=1;
                break;
            case R.id.ll_weixinPay:
                iv_alipay.setImageResource(R.mipmap.icon_checkbox);
                iv_weixinPay.setImageResource(R.mipmap.icon_checkbox_on);
                payType=2;
                break;
            case R.id.btn_submit:
                addCharge();
                break;
            case R.id.tv_chargeRule:
                // Opens the charge-rule image in PhotoViewActivity, passing a full image address.
                Intent intent=new Intent(mContext, PhotoViewActivity.class);
                intent.putExtra("FullUrl",true);
                intent.putExtra("PhotoViewImgUrl","http://admin.example/content/images/chargerule.png");
                startActivity(intent);
                break;
        }
    }

    //添加充值订单
    private void addCharge() {
        // No numeric parsing happens here; the trimmed text is sent unchanged as the amount.
        String amount=et_amount.getText().toString().trim();
        if(amount.isEmpty()){
            showToast("请输入充值金额");
            return;
        }

        Map<String, String> params = new HashMap<>();
        // The reply is read as OrderString when payType is 1 and as the WeChat signing fields when
        // payType is 2.
        params.put("customerId", ""+customerInfo.Id);
        params.put("amount", amount);
        params.put("payType", ""+payType);

        OkHttpClientManager.postAsyn("http://service.example/AppService.svc/AddCharge", params, new BaseActivity.MyResultCallback<ChargeBean>() {
            @Override
            public void onError(Request request, Exception e) {
                showSystemError();
            }

            @Override
            public void onResponse(ChargeBean model) {
                Log.i("AddCharge", model.toString());
                // Code 0 counts as success. payType is read when the reply arrives, not when the
                // request is sent, so tapping a row while the request is in flight changes which
                // path handles the order.
                if (model.Code == 0) {
                    if (payType == 1) {//支付宝
                        alipay(model.OrderString);
                    } else if (payType == 2) {//微信支付
                        goWeiXinPay(model);
                    }
                } else {
                    showToast("充值失败");
                }
            }
        });

    }

    /**
     * 微信支付
     */
    private void goWeiXinPay(ChargeBean chargeOrderBean) {
        // Registers the app id with the WeChat SDK, then sends a PayReq built from the server's
        // PrepayId, NonceStr, TimeStamp and Sign, plus the fixed packageValue "Sign=WXPay". The
        // result of sendReq is not checked; success handling for this path lives in myReceiver.
        IWXAPI api = WXAPIFactory.createWXAPI(RechargeActivity.this, null);
        api.registerApp("YOUR_WX_APP_ID");
        PayReq request = new PayReq();
        request.appId = "YOUR_WX_APP_ID";
        request.partnerId = "YOUR_WX_PARTNER_ID";
        request.prepayId = chargeOrderBean.PrepayId;
        request.nonceStr = chargeOrderBean.NonceStr;
        request.timeStamp = chargeOrderBean.TimeStamp;
        request.packageValue = "Sign=WXPay";
        request.sign = chargeOrderBean.Sign;
        api.sendReq(request);
    }

    /**
     * 向支付宝发送支付请求
     */
    private void alipay(final String orderInfo) {

        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map is
        // posted to mHandler, which runs on the main thread where toasts and finish can be called.
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(RechargeActivity.this);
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
     * 支付宝支付后返回的结果信息
     */
    @SuppressLint("HandlerLeak")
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
                        showToast("充值成功");
                        // Sets the shared refresh flag in MyApplication before closing, the same
                        // as the WeChat success path.
                        MyApplication.isRefreshMinePage = true;
                        finish();
                    } else {
                        showToast("充值失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    // 广播 付款成功
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Compares the "PayResult" extra with "Success". On success it unregisters itself
            // before finishing, releasing the registration made in dealLogicAfterInitView. On
            // failure it stays registered, so a later retry can still be reported.
            String PayResultStr = intent.getStringExtra("PayResult");
            if (PayResultStr.equals("Success")) {
                showToast("充值成功");
                unregisterReceiver(myReceiver);
                MyApplication.isRefreshMinePage = true;
                finish();
            } else {
                showToast("充值失败");
            }
        }
    };

}
