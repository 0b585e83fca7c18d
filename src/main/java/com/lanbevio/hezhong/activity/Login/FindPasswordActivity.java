/*
 * Password reset screen. getCode validates the phone number, creates a code on the device, stores
 * it under the ValidCode preference and posts it to the validation-code service, starting a
 * 30-minute countdown on success. findPassword checks the phone, code and new password locally and
 * compares the code with the stored one. It then posts all three to the reset service; success
 * removes the stored code and closes the screen. The stored code shares its key with
 * DeviceVerificationActivity.
 */
package com.lanbevio.hezhong.activity.Login;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.activity.BaseActivity;
import com.lanbevio.hezhong.entity.Code;
import com.lanbevio.hezhong.utili.OkHttpClientManager;
import com.lanbevio.hezhong.utili.PatternUtils;
import com.lanbevio.hezhong.utili.SPUtils;
import com.lanbevio.hezhong.utili.SignatureUtil;
import com.lanbevio.hezhong.utili.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 找回密码：短信验证码验证手机号后重设密码
 */
public class FindPasswordActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.btn_code)
    Button btn_code;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_find_password);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#F5F5F5"));
        StatusBarUtil.setStatusBarDarkTheme(this, true);
    }

    @Override
    public void initView() {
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
                findPassword();
                break;
        }
    }

    /**
     * 重设密码
     */
    private void findPassword() {
        String phone = et_phone.getText().toString().trim();
        String code = et_code.getText().toString().trim();
        String password = et_password.getText().toString().trim();
        // Only the trimmed length is checked, so any 11 characters pass, e.g. 13800138000.
        if (phone.length() != 11) {
            showToast("请输入正确的手机号码");
            return;
        }
        if (code.isEmpty()) {
            showToast("请输入验证码");
            return;
        }
        if (password.isEmpty()) {
            showToast("请输入新密码");
            return;
        }
        // The two patterns demand at least one ASCII letter and one digit, e.g. abc123 passes,
        // abcdef stops at the digit check and 123456 at the letter check.
        if (!PatternUtils.match(password, ".*[a-zA-Z]+.*")) {
            showToast("密码必须包含字母");
            return;
        }
        if (!PatternUtils.match(password, ".*\\d+.*")) {
            showToast("密码必须包含数字");
            return;
        }
        // Compared only after every field rule passes, so a wrong code is reported last; a code
        // never requested or already removed on expiry cannot match the non-empty input.
        if (!SPUtils.get(mContext, "ValidCode", "").equals(code)) {
            showToast("验证码错误,请重新获取");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("validCode", code);
        map.put("password", password);
        showProgressDialog();
        OkHttpClientManager.postAsyn("http://service.example/AppService.svc/FindPassword", map, new MyResultCallback<Code>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
                showSystemError();
            }

            @Override
            public void onResponse(Code response) {
                dismissProgressDialog();
                // Code 0 is success, 2 an unregistered number and 5 a code mismatch; any other
                // value gets the generic failure toast.
                if (response.Code == 0) {
                    // The used code is removed so it cannot be submitted again from this device.
                    SPUtils.remove(mContext, "ValidCode");
                    showToast("密码已重置,请重新登录");
                    finish();
                } else if (response.Code == 2) {
                    showToast("该手机号未注册");
                } else if (response.Code == 5) {
                    showToast("验证码错误,请重新获取");
                } else {
                    showToast("重置密码失败,请重试");
                }
            }
        });
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        String phone = et_phone.getText().toString().trim();
        // Checked before a code is generated, so an invalid number stores nothing and sends
        // nothing.
        if (phone.length() != 11) {
            showToast("请输入正确的手机号码");
            return;
        }
        String validCode = SignatureUtil.generateValid();
        // Stored before the request, so a failed request still leaves it in place; each request
        // overwrites the previous code.
        SPUtils.put(mContext, "ValidCode", validCode);//保存验证码
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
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
                    // Started only on a successful response; while it runs the button is disabled,
                    // which blocks repeat requests.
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
        // The timer runs 1800 * 1000 ms, or 30 minutes, ticking each second; e.g. 65,000 ms left
        // shows 65.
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
            // Expiry removes the stored code, so findPassword rejects any code until a new one is
            // requested.
            SPUtils.remove(mContext, "ValidCode");
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelled so no tick or finish callback touches views after destruction.
        countdown.cancel();
        super.onDestroy();
    }
}
