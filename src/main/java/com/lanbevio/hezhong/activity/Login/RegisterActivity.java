/*
 * Drives the phone registration screen, where the user requests a verification code, fills in
 * phone, code, password and an optional referrer phone, then submits. getCode builds the code on
 * the device with SignatureUtil and saves it and the phone under "ValidCode" and "Mobile" in
 * SPUtils. It posts both to the server and, on success, starts a Countdown thread that updates
 * btn_code through mhandler. register later checks the typed code and phone against those saved
 * values before posting the registration, so a successful getCode must come first. A separate path
 * fetches the open-area list into gData/iData and slides the area panel in above view_cover.
 */
package com.lanbevio.hezhong.activity.Login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.activity.BaseActivity;
import com.lanbevio.hezhong.activity.H5ContentActivity;
import com.lanbevio.hezhong.activity.PerfectCustomerInfo.PerfectCustomerInfoActivity;
import com.lanbevio.hezhong.adapter.OpenAreaAdapter;
import com.lanbevio.hezhong.entity.Code;
import com.lanbevio.hezhong.entity.CustomerInfo;
import com.lanbevio.hezhong.entity.OpenArea;
import com.lanbevio.hezhong.entity.OpenAreaBean;
import com.lanbevio.hezhong.entity.RegisterBean;
import com.lanbevio.hezhong.manager.CustomerManager;
import com.lanbevio.hezhong.utili.AnimationUtil;
import com.lanbevio.hezhong.utili.OkHttpClientManager;
import com.lanbevio.hezhong.utili.PatternUtils;
import com.lanbevio.hezhong.utili.SPUtils;
import com.lanbevio.hezhong.utili.SignatureUtil;
import com.lanbevio.hezhong.utili.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.iv_customerService)
    ImageView iv_customerService;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_recommendMobile)
    EditText et_recommendMobile;
    @BindView(R.id.btn_code)
    Button btn_code;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.iv_eye)
    ImageView iv_eye;
    @BindView(R.id.tv_showOpenArea)
    TextView tv_showOpenArea;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;
    @BindView(R.id.tv_privacyPolicy)
    TextView tv_privacyPolicy;
    @BindView(R.id.view_cover)
    View view_cover;
    @BindView(R.id.ll_showOpenArea)
    LinearLayout ll_showOpenArea;
    @BindView(R.id.elv)
    ExpandableListView elv;
    @BindView(R.id.iv_agree)
    ImageView iv_agree;

    /**
     * Flipped by psdStatus together with the eye icon and the password input type; true means the
     * next tap switches to the masked, closed-eye state.
     */
    private boolean openEye = true;
    private OpenAreaAdapter openAreaAdapter;
    /**
     * Parallel lists handed to OpenAreaAdapter: gData holds one entry per area group and iData
     * holds that group's CityList at the same index, so both are cleared and refilled together in
     * getOpenAreaList.
     */
    private List<OpenAreaBean> gData = new ArrayList<>();
    private List<List<String>> iData = new ArrayList<>();
    /**
     * Agreement checkbox state; it starts false, so register refuses to submit until iv_agree has
     * been tapped an odd number of times.
     */
    private boolean agree = false;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        StatusBarUtil.setStatusBarColor(RegisterActivity.this, Color.parseColor("#F5F5F5"));
        StatusBarUtil.setStatusBarDarkTheme(this, true);
    }

    @Override
    public void initView() {
        hideKeyboard();
    }

    @Override
    public void dealLogicAfterInitView() {
        // Returning true consumes group clicks, so groups cannot be collapsed and stay expanded as
        // getOpenAreaList leaves them.
        elv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                //不让点了
                return true;
            }
        });
    }

    /**
     * Single click dispatcher, chosen by view id; the ids in this annotation are the views the
     * binding class attaches listeners to, so a new clickable view needs both an id here and a
     * case below.
     */
    @OnClick({R.id.iv_back, R.id.tv_showOpenArea, R.id.btn_code, R.id.btn_submit, R.id.view_cover, R.id.tv_agreement, R.id.iv_customerService, R.id.iv_eye, R.id.iv_agree, R.id.iv_close, R.id.tv_privacyPolicy})
    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_close:
                hideOpenArea();
                break;
            case R.id.tv_showOpenArea:
                getOpenAreaList();
                break;
            case R.id.btn_code:
                getCode();
                break;
            case R.id.btn_submit:
                register();
                break;
            case R.id.view_cover:
                hideOpenArea();
                break;
            case R.id.iv_eye:
                psdStatus();
                break;
            case R.id.iv_agree:
                // Toggles the flag and swaps the checkbox image so the icon always matches what
                // register will check.
                agree = !agree;
                if (agree) {
                    iv_agree.setImageResource(R.mipmap.checkbox_checked);
                } else {
                    iv_agree.setImageResource(R.mipmap.checkbox);
                }
                break;
            case R.id.tv_agreement://用户协议
                Intent intent = new Intent(mContext, H5ContentActivity.class);
                intent.putExtra("Url", "http://web.example/Article?id=1");
                intent.putExtra("Title", "用户协议");
                startActivity(intent);
                break;
            case R.id.tv_privacyPolicy://隐私政策
                Intent intent1 = new Intent(mContext, H5ContentActivity.class);
                intent1.putExtra("Url", "http://web.example/Article?id=3");
                intent1.putExtra("Title", "隐私政策");
                startActivity(intent1);
                break;
            case R.id.iv_customerService:
                callCustomerService();
                break;

        }
    }

    /**
     * The cover is made visible together with the panel, and both view_cover and iv_close route
     * back to hideOpenArea.
     */
    private void showOpenArea() {
        view_cover.setVisibility(View.VISIBLE);
        ll_showOpenArea.setVisibility(View.VISIBLE);
        ll_showOpenArea.setAnimation(AnimationUtil.moveToViewLocation());
    }

    private void hideOpenArea() {
        // The slide-down animation is set before the panel goes GONE, and the cover is hidden last
        // so both disappear in the same call.
        ll_showOpenArea.setAnimation(AnimationUtil.moveToViewBottom());
        ll_showOpenArea.setVisibility(View.GONE);
        view_cover.setVisibility(View.GONE);
    }


    /**
     * 注册
     */
    public void register() {
        String phone = et_phone.getText().toString().trim();
        String code = et_code.getText().toString().trim();
        String password = et_password.getText().toString().trim();
        String recommendMobile = et_recommendMobile.getText().toString().trim();
        if (phone.length() != 11) {
            showToast("请输入正确的手机号码");
            return;
        }
        if (code.isEmpty()) {
            showToast("请输入验证码");
            return;
        }
        if (password.isEmpty()) {
            showToast("请输入密码");
            return;
        }
        // Password must contain at least one letter and one digit, checked separately so the
        // message names what is missing: "123456" fails here, "abc" passes here and fails the next
        // check, and "abc123" passes both.
        if (!PatternUtils.match(password, ".*[a-zA-Z]+.*")) {
            showToast("密码必须包含字母");
            return;
        }
        if (!PatternUtils.match(password, ".*\\d+.*")) {
            showToast("密码必须包含数字");
            return;
        }
        // Both the code and the phone must match what getCode saved, so changing the phone number
        // after requesting a code is rejected here even if the code is right.
        if (!SPUtils.get(mContext, "ValidCode", "").equals(code) || !SPUtils.get(mContext, "Mobile", "").equals(phone)) {
            showToast("验证码错误,请重新获取");
            return;
        }
        // The referrer is optional: an empty field skips the check, and anything else must be
        // exactly 11 characters long.
        if (!recommendMobile.isEmpty()) {
            if (recommendMobile.length() != 11) {
                showToast("请正确填写推荐人手机号");
                return;
            }
        }

        if (!agree) {
            showToast("请阅读并同意用户协议及隐私政策");
            return;
        }

        // recommendMobile is always sent, as an empty string when no referrer was given.
        Map<String, String> map = new HashMap<>();
        map.put("password", password);//密码
        map.put("mobile", phone);//手机号
        map.put("recommendMobile", recommendMobile);//推荐人手机号
        map.put("validCode", code);//验证码

        OkHttpClientManager.postAsyn("https://service.example/AppService.svc/Register", map, new MyResultCallback<RegisterBean>() {
            @Override
            public void onError(Request request, Exception e) {
                showSystemError();
            }

            @Override
            public void onResponse(RegisterBean response) {
                Log.i("Register", response.toString());
                // Code 0 stores only the returned Id in a fresh CustomerInfo and opens
                // PerfectCustomerInfoActivity without finishing this screen; Code 3 means the
                // phone is already registered, and any other code gets a generic failure message.
                if (response.Code == 0) {
                    CustomerInfo customerInfo = new CustomerInfo();
                    customerInfo.Id = response.Id;
                    CustomerManager.getInstance(mContext).setCustomerInfo(customerInfo);
                    Intent intent = new Intent(mContext, PerfectCustomerInfoActivity.class);
                    startActivity(intent);
                } else if (response.Code == 3) {
                    showToast("手机号已存在");
                } else {
                    showToast("注册失败,请重试");
                }
            }
        });
    }

    /**
     * @discrption 密码显示隐藏
     */
    private void psdStatus() {
        // Masking uses TYPE_CLASS_TEXT with the password variation, and the visible branch sets
        // the visible-password variation, each paired with the matching eye icon.
        if (openEye) {
            iv_eye.setImageResource(R.mipmap.icon_eye_close);
            et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            openEye = false;
        } else {
            iv_eye.setImageResource(R.mipmap.icon_eye_open);
            et_password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            openEye = true;
        }
    }


    /**
     * @discrption 获取已开通城市 结果展示
     */
    private void getOpenAreaList() {
        // Posts an empty parameter map; the panel is only shown after a Code 0 reply with at least
        // one area, so an empty list leaves the screen unchanged with no message.
        OkHttpClientManager.postAsyn("http://service.example/AppService.svc/GetOpenAreaList", new HashMap<>(), new MyResultCallback<OpenArea>() {
            @Override
            public void onError(Request request, Exception e) {
                showSystemError();
            }

            @Override
            public void onResponse(OpenArea model) {
                Log.i("GetOpenAreaList", model.toString());
                if (model.Code == 0) {
                    if (model.List.size() > 0) {
                        gData.clear();
                        iData.clear();
                        gData.addAll(model.List);
                        for (OpenAreaBean bean : model.List) {
                            iData.add(bean.CityList);
                        }
                        // A new adapter is built on every fetch over the refilled lists.
                        openAreaAdapter = new OpenAreaAdapter(mContext, gData, iData);
                        elv.setAdapter(openAreaAdapter);
                        //默认展开
                        for (int i = 0; i < openAreaAdapter.getGroupCount(); i++) {
                            elv.expandGroup(i);
                        }
                        showOpenArea();
                    }
                } else {
                    showToast("获取已开通城市信息失败");
                }

            }
        });
    }

    /**
     * @discrption 获取验证码
     */
    private void getCode() {
        String phone = et_phone.getText().toString().trim();
        // Same 11-character phone check as register, so a code is never requested for a number
        // register would reject.
        if (phone.length() != 11) {
            showToast("请输入正确的手机号码");
            return;
        }
        // The progress dialog is dismissed in both onError and onResponse, so every path out of
        // the request closes it.
        showProgressDialog();
        // The code is generated and saved before the request goes out, overwriting any earlier
        // code and phone even if the request later fails.
        String validCode = SignatureUtil.generateValid();
        SPUtils.put(mContext, "ValidCode", validCode);//保存验证码
        SPUtils.put(mContext, "Mobile", phone);//保存手机号
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);//手机号
        map.put("validCode", validCode);//验证码

        OkHttpClientManager.postAsyn("https://service.example/AppService.svc/GetValidCode", map, new MyResultCallback<Code>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
                showSystemError();
            }

            @Override
            public void onResponse(Code response) {
                dismissProgressDialog();
                Log.i(className, response.toString());
                // Only Code 0 starts the countdown; Code 6 means the user's area is not open for
                // registration, and every other code gets a generic failure message.
                if (response.Code == 0) {
                    showToast("验证码已发送");
                    new Thread(new Countdown()).start();
                } else if (!(response.Code == 6)) {//不在开通城市
                    showToast("获取验证码失败");
                } else {
                    showToast("很抱歉，您所在地区暂未开放注册");
                }
            }
        });
    }

    /**
     * 发送验证码倒计时
     */
    int second = 1800;

    /**
     * Runs on a plain background thread and only touches views through mhandler. Starting a second
     * Countdown while one runs would make both decrement the same second.
     */
    class Countdown implements Runnable {

        @Override
        public void run() {
            while (second > 1) {
                --second;
                // The posted runnable reads second when it runs, not when it was posted, so a
                // label may show a value one step later.
                mhandler.post(new Runnable() {
                    @Override
                    public void run() {
                        btn_code.setText("重新发送" + "(" + second + ")");
                        btn_code.setTextColor(getResources().getColor(R.color.font_gray));
                        btn_code.setEnabled(false);
                    }
                });
                // An interrupted sleep is ignored and the loop simply continues to the next
                // second.
                try {
                    Thread.sleep(1000);
                } catch (Exception e) {

                }
            }
            mhandler.post(new Runnable() {
                @Override
                public void run() {
                    btn_code.setText("重新发送");
                    btn_code.setEnabled(true);
                    btn_code.setTextColor(getResources().getColor(R.color.darkblue));
                    // Removing the saved code once the countdown ends means register can no longer
                    // match it, and a new code has to be requested.
                    SPUtils.remove(mContext, "ValidCode");
                }
            });
            // Reset after the final post so the next successful getCode starts a full countdown
            // again.
            second = 1800;
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so it is bound to the main
     * looper and the Countdown runnables run there.
     */
    Handler mhandler = new Handler();


}
