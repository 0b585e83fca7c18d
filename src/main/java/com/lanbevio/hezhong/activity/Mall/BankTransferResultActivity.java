/*
 * Confirmation screen for a bank-transfer order, showing the order number and price taken from the
 * launching Intent. Leaving by the back icon or the back key takes one of two paths. When launched
 * with IsFromOrderList true it just finishes. Otherwise it sets MyApplication.isReturnToMall
 * before finishing.
 */
package com.lanbevio.hezhong.activity.Mall;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.activity.BaseActivity;
import com.lanbevio.hezhong.activity.MyApplication;
import com.lanbevio.hezhong.utili.StatusBarUtil;

public class BankTransferResultActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_orderPrice)
    TextView tv_orderPrice;
    @BindView(R.id.item_orderNo)
    TextView item_orderNo;

    private String orderNo;
    private String orderPrice;
    /**
     * Defaults to false when the extra is absent, so in that case leaving always sets the mall
     * flag.
     */
    private boolean isFromOrderList;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_bank_transfer_result);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#F5F5F5"));
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        orderNo = getIntent().getStringExtra("OrderNo");
        orderPrice = getIntent().getStringExtra("OrderPrice");
        isFromOrderList = getIntent().getBooleanExtra("IsFromOrderList",false);
    }

    @Override
    public void initView() {
        // A missing extra gives null here, which the TextView shows as empty text.
        item_orderNo.setText(orderNo);
        tv_orderPrice.setText(orderPrice);
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.iv_back})
    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (isFromOrderList) {
                    finish();
                } else {
                    goMall();
                }
                break;
        }
    }

    private void goMall(){
        MyApplication.isReturnToMall = true;
        this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same two paths as the back icon.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFromOrderList) {
                finish();
            } else {
                goMall();
            }
        }
        return false;
    }
}
