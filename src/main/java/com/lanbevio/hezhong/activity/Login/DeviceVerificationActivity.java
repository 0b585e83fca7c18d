/*
 * New-device check screen; the phone number comes from the Mobile extra. getCode creates a code on
 * the device, stores it under the ValidCode preference and posts it with the number to the
 * validation-code service. On success it starts a 30-minute countdown. confirmDevice compares the
 * typed code with the stored one before posting to the device-confirmation service. On success the
 * stored code is removed, the returned customer info saved and MainActivity started.
 * FindPasswordActivity uses the same ValidCode key, so the two screens share the stored code.
 */
package com.lanbevio.hezhong.activity.Login;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.activity.BaseActivity;
import com.lanbevio.hezhong.activity.MainActivity;
import com.lanbevio.hezhong.entity.Code;
import com.lanbevio.hezhong.entity.CustomerInfo;
import com.lanbevio.hezhong.manager.CustomerManager;
import com.lanbevio.hezhong.utili.OkHttpClientManager;
import com.lanbevio.hezhong.utili.SPUtils;
import com.lanbevio.hezhong.utili.SignatureUtil;
import com.lanbevio.hezhong.utili.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 新设备登录验证：短信验证码确认本设备后登录
 */
public class DeviceVerificationActivity extends BaseActivity {
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.btn_code)
    Button btn_code;

    private String mobile;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_device_verification);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#F5F5F5"));
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        mobile = getIntent().getStringExtra("Mobile");
        tv_mobile.setText(mobile);
    }

    @Override
    public void initView() {
        // Hidden once during setup; the views are already bound at this point.
        hideKeyboard();
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @OnClick({R.id.iv_back, R.id.btn_code, R.id.btn_submit})
    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_code:
                getCode();
                break;
            case R.id.btn_submit:
                confirmDevice();
                break;
        }
    }

    /**
     * 验证设备并登录
     */
    private void confirmDevice() {
        String code = et_code.getText().toString().trim();
        if (code.isEmpty()) {
            showToast("请输入验证码");
            return;
        }
        // Checked locally first, so a wrong code never reaches the server; because the input is
        // non-empty here, a code never requested or already removed cannot match.
        if (!SPUtils.get(mContext, "ValidCode", "").equals(code)) {
            showToast("验证码错误,请重新获取");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("validCode", code);
        showProgressDialog();
        OkHttpClientManager.postAsyn("https://api.service.example/AppService.svc/ConfirmDevice", map, new MyResultCallback<CustomerInfo>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
                showSystemError();
            }

            @Override
            public void onResponse(CustomerInfo customerInfo) {
                dismissProgressDialog();
                // Code 0 is success and 5 is a code mismatch reported by the server; any other
                // value gets the generic failure toast.
                if (customerInfo.Code == 0) {
                    SPUtils.remove(mContext, "ValidCode");
                    // Customer info is stored before the next screen opens; this activity is not
                    // finished and stays on the back stack.
                    CustomerManager.getInstance(mContext).setCustomerInfo(customerInfo);
                    startActivity(new Intent(mContext, MainActivity.class));
                } else if (customerInfo.Code == 5) {
                    showToast("验证码错误,请重新获取");
                } else {
                    showToast("验证失败,请重试");
                }
            }
        });
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // Stored before the request, so it remains even if the request fails; each new request
        // overwrites the previous code.
        String validCode = SignatureUtil.generateValid();
        SPUtils.put(mContext, "ValidCode", validCode);//保存验证码
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("validCode", validCode);
        showProgressDialog();
        OkHttpClientManager.postAsyn("http://service.example/AppService.svc/GetValidCode", map, new MyResultCallback<Code>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
                showSystemError();
            }

            @Override
            public void onResponse(Code response) {
                dismissProgressDialog();
                if (response.Code == 0) {
                    showToast("验证码已发送");
                    // The countdown starts only after the server accepts the request, and while it
                    // runs the button stays disabled.
                    countdown.start();
                } else {
                    showToast("获取验证码失败");
                }
            }
        });
    }

    /**
     * 验证码有效期倒计时，结束后验证码作废
     */
    private final CountDownTimer countdown = new CountDownTimer(1800 * 1000L, 1000) {
        // The timer runs 1800 * 1000 ms, which is 30 minutes, ticking once a second; e.g.
        // 1,799,000 ms left shows 1799.
        @Override
        public void onTick(long millisUntilFinished) {
            btn_code.setText("重新发送(" + millisUntilFinished / 1000 + ")");
            btn_code.setTextColor(getResources().getColor(R.color.font_gray));
            btn_code.setEnabled(false);
        }

        @Override
        public void onFinish() {
            btn_code.setText("重新发送");
            btn_code.setEnabled(true);
            btn_code.setTextColor(getResources().getColor(R.color.darkblue));
            // Expiry removes the stored code, so confirmDevice rejects any input until a new code
            // is requested.
            SPUtils.remove(mContext, "ValidCode");
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelled so no tick touches the button after the activity is gone.
        countdown.cancel();
        super.onDestroy();
    }
}
