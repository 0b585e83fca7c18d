/*
 * Settings screen: each row opens another screen or runs an account action, and all clicks are
 * sent to onClickEvent. Logout and account removal both ask for confirmation in a dialog first.
 * Logout then only clears local state. Account removal first calls the DisableAccount service and
 * clears the same local state only when the server reports success. In both cases the cached
 * customer is cleared, the IM session is ended, the login screen is started and the app exit runs.
 * customerInfo is loaded in dealLogicBeforeInitView and supplies the Id for the server call.
 */
package com.lanbevio.hezhong.activity.Mine;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;

import com.squareup.okhttp.Request;
import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.activity.BaseActivity;
import com.lanbevio.hezhong.activity.H5ContentActivity;
import com.lanbevio.hezhong.activity.Login.LoginActivity;
import com.lanbevio.hezhong.activity.MyApplication;
import com.lanbevio.hezhong.entity.Code;
import com.lanbevio.hezhong.entity.CustomerInfo;
import com.lanbevio.hezhong.manager.CustomerManager;
import com.lanbevio.hezhong.utili.AppUtils;
import com.lanbevio.hezhong.utili.ExitManager;
import com.lanbevio.hezhong.utili.OkHttpClientManager;
import com.lanbevio.hezhong.utili.StatusBarUtil;
import com.lanbevio.hezhong.widgets.AlertDialog;

import java.util.HashMap;
import java.util.Map;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.ll_agreement)
    LinearLayout ll_agreement;
    @BindView(R.id.ll_privacyPolicy)
    LinearLayout ll_privacyPolicy;
    @BindView(R.id.ll_aboutUs)
    LinearLayout ll_aboutUs;
    @BindView(R.id.ll_version)
    LinearLayout ll_version;
    @BindView(R.id.ll_contactUs)
    LinearLayout ll_contactUs;
    @BindView(R.id.ll_editPassword)
    LinearLayout ll_editPassword;
    @BindView(R.id.ll_pushMsg)
    LinearLayout ll_pushMsg;
    @BindView(R.id.ll_disableAccount)
    LinearLayout ll_disableAccount;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.tv_logout)
    TextView tv_logout;

    /**
     * Cached signed-in customer; only its Id is used here, in disableAccount.
     */
    private CustomerInfo customerInfo;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The status bar gets a light fill with dark icons so it blends with this screen's light
        // header.
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#F5F5F5"));
        StatusBarUtil.setStatusBarDarkTheme(this, true);

        customerInfo = CustomerManager.getInstance(mContext).getCustomerInfo();
    }

    @Override
    public void initView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        // Shows the installed app's version name.
        tv_version.setText(AppUtils.getVersionName(mContext));;
    }

    @OnClick({R.id.iv_back, R.id.ll_agreement, R.id.tv_logout, R.id.ll_contactUs,
            R.id.ll_pushMsg, R.id.ll_aboutUs, R.id.ll_disableAccount, R.id.ll_version, R.id.ll_privacyPolicy,
            R.id.ll_editPassword})
    @Override
    public void onClickEvent(View view) {
        // Branches on the clicked view's id. ll_version is also routed here by the binding but has
        // no case, so tapping it does nothing.
        switch (view.getId()){
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.tv_logout://退出登录
                popLogout();
                break;
            case R.id.ll_pushMsg://消息提示设置
                startActivity(new Intent(mContext, PushSettingActivity.class));
                break;
            case R.id.ll_disableAccount://注销账号
                popDisableAccount();
                break;
            case R.id.ll_editPassword://修改密码
                startActivity(new Intent(mContext, PasswordUpdateActivity.class));
                break;
            case R.id.ll_contactUs://联系客服
                callCustomerService();
                break;
            case R.id.ll_agreement://用户协议
                // H5ContentActivity reads the Url and Title extras. The agreement, about-us and
                // privacy rows differ only in the article id and title they pass.
                Intent intent4 = new Intent(mContext, H5ContentActivity.class);
                intent4.putExtra("Url", "http://h5.example/Article?id=1");
                intent4.putExtra("Title", "用户协议");
                startActivity(intent4);
                break;
            case R.id.ll_privacyPolicy://隐私政策
                Intent intent3 = new Intent(mContext, H5ContentActivity.class);
                intent3.putExtra("Url", "http://h5.example/Article?id=3");
                intent3.putExtra("Title", "隐私政策");
                startActivity(intent3);
                break;
            case R.id.ll_aboutUs://关于我们
                Intent intent2 = new Intent(mContext, H5ContentActivity.class);
                intent2.putExtra("Url", "http://h5.example/Article?id=2");
                intent2.putExtra("Title", "关于我们");
                startActivity(intent2);
                break;
        }
    }

    //注销账号
    private void popDisableAccount(){
        // Cancelable dialog whose negative button only closes it; disableAccount runs only from
        // the positive button.
        new AlertDialog(mContext).builder()
                .setCancelable(true)
                .setMsg("注销后帐号无法登陆，确认注销？")
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        disableAccount();
                    }
                })
                .show();
    }

    //调用注销账号接口
    private void disableAccount(){
        Map<String, String> params = new HashMap<String, String>();

        params.put("customerId", ""+customerInfo.Id);

        // The request sends only the customer Id. A network error shows the generic system error
        // and changes no local state.
        OkHttpClientManager.postAsyn("http://service.example/AppService.svc/DisableAccount", params, new  MyResultCallback<Code>() {
            @Override
            public void onError(Request request, Exception e) {
                showSystemError();
            }

            @Override
            public void onResponse(Code model) {
                Log.i(className, model.toString());

                // Runs the same teardown as the logout confirm handler, but only after the server
                // accepts the request; on a non-zero code nothing local is cleared.
                if (model.Code == 0) {//成功
                    showToast("注销成功");

                    //清除客户的缓存
                    CustomerManager.getInstance(mContext).clearCustomerInfo();
                    //退出极光账号
                    JMessageClient.logout();
                    // The flag is reset right after JMessageClient.logout so MyApplication's
                    // record of the IM login matches the real session.
                    MyApplication.isJiGuangImLogin = false;

                    //跳转登陆界面
                    startActivity(new Intent(mContext, LoginActivity.class));
                    //退出APP
                    ExitManager.getInstance().exit();
                    finish();
                } else {
                    showToast("注销失败");
                }
            }
        });
    }


    //退出登录
    private void popLogout(){
        // Logout makes no server call. Confirming clears local state in the same order as a
        // successful disableAccount.
        new AlertDialog(mContext).builder()
                .setCancelable(true)
                .setMsg("确认退出登录？")
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //清除客户的缓存
                        CustomerManager.getInstance(mContext).clearCustomerInfo();
                        //退出极光账号
                        JMessageClient.logout();
                        MyApplication.isJiGuangImLogin = false;

                        //跳转登陆界面
                        startActivity(new Intent(mContext, LoginActivity.class));
                        //退出APP
                        ExitManager.getInstance().exit();
                        finish();
                    }
                })
                .show();
    }
}
