/*
 * Shows the user's account balance with links to recharge and to the account history. The cached
 * CustomerInfo is loaded from CustomerManager before the views initialise. Every onResume asks the
 * server for that customer again, sending id, platform, device model and app version. On success
 * the result replaces both the field and the cache and its Account is shown; on failure the cached
 * Account is shown instead. Returning from the recharge or detail screens therefore refreshes the
 * balance.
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

import com.squareup.okhttp.Request;
import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.activity.BaseActivity;
import com.lanbevio.hezhong.entity.CustomerInfo;
import com.lanbevio.hezhong.manager.CustomerManager;
import com.lanbevio.hezhong.utili.AppUtils;
import com.lanbevio.hezhong.utili.OkHttpClientManager;
import com.lanbevio.hezhong.utili.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的账户
 */
public class AccountActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.ll_charge)
    LinearLayout ll_charge;//充值
    @BindView(R.id.ll_detail)
    LinearLayout ll_detail;//账户明细
    @BindView(R.id.tv_amount)
    TextView tv_amount;//账户余额

    /**
     * Starts as the cached customer and is replaced by each successful response; getCustomerById
     * reads its Id, so it must be set before onResume.
     */
    private CustomerInfo customerInfo;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_account);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Transparent status bar, and the root view does not fit system windows, so the layout
        // draws behind the bar with light icons.
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#00000000"));
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        // Runs before onResume's first request, which depends on this value being loaded.
        customerInfo = CustomerManager.getInstance(mContext).getCustomerInfo();
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetched on every resume so a recharge done on another screen shows up on return.
        getCustomerById();
    }

    @Override
    @OnClick({R.id.iv_back, R.id.ll_charge, R.id.ll_detail})
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back://返回按钮
                finish();
                break;
            case R.id.ll_charge://充值
                startActivity(new Intent(mContext, RechargeActivity.class));
                break;
            case R.id.ll_detail://账户明细
                startActivity(new Intent(mContext, AccountWaterActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 获取单条顾客信息
     */
    private void getCustomerById() {
        Map<String, String> params = new HashMap<>();
        // String concatenation turns the numeric Id into the text parameter, for example 42
        // becomes "42".
        params.put("id", "" + customerInfo.Id);
        // Fixed platform code "1" for every request.
        params.put("platform", "1");
        params.put("mobileType", AppUtils.getSystemModel());
        params.put("version", AppUtils.getVersionName(mContext));
        OkHttpClientManager.postAsyn("http://app.example/AppService.svc/GetCustomerById", params, new MyResultCallback<CustomerInfo>() {

            @Override
            public void onError(Request request, Exception e) {
                // On any request failure the balance falls back to the cached customer's Account.
                tv_amount.setText(customerInfo.Account);
            }

            @Override
            public void onResponse(CustomerInfo model) {
                Log.i("GetCustomerById", model.toString());
                // The response replaces the field and is written back through CustomerManager, so
                // later reads of the cache get the updated account.
                customerInfo = model;
                CustomerManager.getInstance(mContext).setCustomerInfo(customerInfo);
                tv_amount.setText(customerInfo.Account);
            }
        });
    }
}
