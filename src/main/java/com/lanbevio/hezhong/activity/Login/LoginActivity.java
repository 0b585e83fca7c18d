/*
 * Runs the login screen: reads a phone number and password, posts them to the login service, and
 * picks the next screen from the returned code. On each resume it checks a stored consent flag
 * and, until the user agrees, shows a non-cancelable privacy dialog whose cancel button ends the
 * process. Clicks reach onClickEvent through the generated binding class, which routes them to the
 * forgot-password, customer-service, login and register actions. A static flag shared with a timer
 * makes the back key exit only when pressed twice within two seconds.
 */
package com.lanbevio.hezhong.activity.Login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;

import com.squareup.okhttp.Request;
import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.activity.BaseActivity;
import com.lanbevio.hezhong.activity.H5ContentActivity;
import com.lanbevio.hezhong.activity.MainActivity;
import com.lanbevio.hezhong.activity.MyApplication;
import com.lanbevio.hezhong.entity.CustomerInfo;
import com.lanbevio.hezhong.manager.CustomerManager;
import com.lanbevio.hezhong.utili.ExitManager;
import com.lanbevio.hezhong.utili.OkHttpClientManager;
import com.lanbevio.hezhong.utili.SPUtils;
import com.lanbevio.hezhong.utili.StatusBarUtil;
import com.lanbevio.hezhong.utili.ToastUtils;
import com.lanbevio.hezhong.widgets.AgreementDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.tv_welcome)
    TextView tv_welcome;
    @BindView(R.id.tv_forgetPassword)
    TextView tv_forgetPassword;
    @BindView(R.id.tv_customerService)
    TextView tv_customerService;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.btn_register)
    Button btn_register;
    private AlertDialog alertDialog;
    /**
     * Static, so it is shared by every instance of this screen; it is set by the first back press
     * and reset by the timer in exitBy2Click.
     */
    private static Boolean isExit = false;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView, because the generated binder looks up the bound
        // views in the content that was just set.
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Light grey status bar; the dark-theme call below keeps the status bar icons readable on
        // it.
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#F5F5F5"));
        StatusBarUtil.setStatusBarDarkTheme(this, true);
    }

    @Override
    public void initView() {
    }

    @Override
    public void dealLogicAfterInitView() {
        hideKeyboard();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked again on every resume; only the agree button in showPrivacyDialog writes this flag.
        boolean isAgree = (boolean) SPUtils.get(mContext, "IsAgree", false);
        if (!isAgree) {
            // A non-null dialog means one was already built by this instance, so a second resume
            // does not stack another dialog over it.
            if (alertDialog == null) {
                showPrivacyDialog();
            }
        }

    }

    @OnClick({R.id.tv_forgetPassword, R.id.tv_customerService, R.id.btn_login, R.id.btn_register})
    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.tv_forgetPassword:
                //忘记密码
                startActivity(new Intent(mContext, FindPasswordActivity.class));
                break;
            case R.id.tv_customerService:
                //联系客服
                callCustomerService();
                break;
            case R.id.btn_login:
                //登录
                login();
                break;
            case R.id.btn_register:
                //注册
                startActivity(new Intent(mContext, RegisterActivity.class));
                break;
        }
    }

    /**
     * 登录
     */
    private void login() {
        String userName = et_phone.getText().toString().trim();
        String password = et_password.getText().toString().trim();
        // Input is trimmed first, so a field holding only spaces counts as empty.
        if (userName.isEmpty()) {
            showToast("请输入手机号码");
            return;
        } else if (userName.length() != 11) {
            showToast("请输入正确的手机号码");
            return;
        }
        if (password.isEmpty()) {
            showToast("请输入密码");
            return;
        }
        String url = "https://api.service.example/AppService.svc/Login";
        Map<String, String> body = new HashMap<>();
        body.put("mobile", userName);
        body.put("password", password);
        // The progress dialog opened here is closed in both the error and response callbacks, so
        // it never stays up after the request ends.
        showProgressDialog();
        OkHttpClientManager.postAsyn(url, body, new MyResultCallback<CustomerInfo>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
                showSystemError();
            }

            @Override
            public void onResponse(CustomerInfo customerInfo) {
                dismissProgressDialog();
                Log.i("Login", customerInfo.toString());
                // Code 0 stores the customer info and opens the main screen; code 4 shows the
                // wrong-password toast; code 25 opens device verification with the returned mobile
                // number; any other code shows a generic failure toast.
                if (customerInfo.Code == 0) {
                    CustomerManager.getInstance(mContext).setCustomerInfo(customerInfo);
                    Intent intent = new Intent(mContext, MainActivity.class);
                    startActivity(intent);
                } else if (customerInfo.Code == 4) {
                    showToast("密码不正确");
                } else if (customerInfo.Code == 25) {
                    Intent intent = new Intent(mContext, DeviceVerificationActivity.class);
                    intent.putExtra("Mobile", customerInfo.Mobile);
                    startActivity(intent);
                } else {
                    showToast("登录失败,请重试");
                }
            }
        });
    }

    /**
     * 协议弹窗
     */
    private void showAgreementDialog() {
        AgreementDialog.Builder builder = new AgreementDialog.Builder(mContext);
        builder.setNegativeButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ExitManager.getInstance().exit();
                finish();
                // Besides finishing the tracked activities, this ends the whole process when the
                // user declines.
                System.exit(0);
            }
        });
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Accepting only sets the in-memory application flag; nothing is written to stored
                // preferences here.
                MyApplication.isAgreement = true;
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    /**
     * 用户协议
     */
    private void showPrivacyDialog() {
        alertDialog = new android.app.AlertDialog.Builder(this).create();
        // The dialog is shown before its window content is replaced, and it cannot be cancelled,
        // so only the cancel and agree views below can close it.
        alertDialog.show();
        alertDialog.setCancelable(false);
        Window window = alertDialog.getWindow();
        // Without a window the dialog stays shown with its default empty content and no listeners
        // are attached.
        if (window == null) return;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int h = dm.heightPixels;
        int w = dm.widthPixels;
        window.setContentView(R.layout.dialog_initmate);
        window.setGravity(Gravity.CENTER);
        TextView tv_content = (TextView) window.findViewById(R.id.tv_content);
        TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
        TextView tv_agree = (TextView) window.findViewById(R.id.tv_agree);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("请你务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，包括但不限于：为了向你提供网上购物等服务，我们需要收集你的设备信息，操作日志等个人信息。\n你可以在“设置“中查看、变更、删除个人信息并管理你的授权。阅读《服务协议》和《隐私政策》了解详情。如你同意，请点击“同意”开始接受我们的服务。");
        // The span ends 106..112 and 113..119 are character offsets into the text appended above,
        // so any change to that text moves which characters become clickable.
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //设置文字颜色
                ds.setColor(getResources().getColor(R.color.main));
                // 去掉下划线
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(mContext, H5ContentActivity.class);
                intent.putExtra("Url","http://h5.service.example/Article?id=1");
                intent.putExtra("Title","用户协议");
                startActivity(intent);
            }

        },106,112, 0);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //设置文字颜色
                ds.setColor(getResources().getColor(R.color.main));
                // 去掉下划线
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(mContext, H5ContentActivity.class);
                intent.putExtra("Url","http://h5.service.example/Article?id=3");
                intent.putExtra("Title","隐私政策");
                startActivity(intent);
            }
        },113,119, 0);
        // LinkMovementMethod is what passes touches on the text to the clickable spans; without it
        // the two links would not respond.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_content.setText(ssb, TextView.BufferType.SPANNABLE);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                ExitManager.getInstance().exit();
                finish();
                // Declining ends the process, so the consent flag stays unset and the dialog
                // appears again on the next launch.
                System.exit(0);
            }
        });
        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Stores the flag that onResume reads, so the dialog is not shown again after
                // agreeing.
                SPUtils.put(mContext,"IsAgree",true);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Every back key press is handled here; other keys fall through to the false return.
            exitBy2Click();      //调用双击退出函数
        }
        return false;
    }

    /**
     * 双击退出函数
     */
    private void exitBy2Click() {
        Timer tExit = null;
        // Example: a press at 0 s sets the flag and shows the toast; a second press at 1.5 s takes
        // the exit branch, while one at 2.5 s finds the flag already reset and shows the toast
        // again.
        if (!isExit) {
            isExit = true; // 准备退出
            ToastUtils.showShortToast(this, "再按一次退出程序");
            tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, 2000); // 2秒后取消退出状态

        } else {
            // Before leaving, the stored customer info is cleared, the messaging client is logged
            // out and its login flag reset.
            CustomerManager.getInstance(mContext).clearCustomerInfo();
            JMessageClient.logout();
            MyApplication.isJiGuangImLogin = false;
            ExitManager.getInstance().exit();
            finish();
        }
    }
}
