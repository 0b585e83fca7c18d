/*
 * Shows one red packet coupon passed in the launching Intent as a serialized RedPacketBean.
 * setContentLayout inflates the layout and binds the views. dealLogicBeforeInitView tints the
 * status bar and reads the bean, and initView sizes the RedPacketView. dealLogicAfterInitView
 * turns off pull-to-refresh and fills the views. The back icon closes the screen and the menu icon
 * opens CouponActivity. The go-to-mall text only sets a flag on MyApplication before finishing.
 */
package com.lanbevio.hezhong.activity.Main;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.activity.BaseActivity;
import com.lanbevio.hezhong.activity.Mine.CouponActivity;
import com.lanbevio.hezhong.activity.MyApplication;
import com.lanbevio.hezhong.entity.RedPacketBean;
import com.lanbevio.hezhong.utili.OSUtils;
import com.lanbevio.hezhong.utili.StatusBarUtil;
import com.lanbevio.hezhong.widgets.RedPacketView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.math.RoundingMode;

public class RedPacketActivity extends BaseActivity {
    /**
     * Null until dealLogicBeforeInitView reads it from the Intent. initData dereferences it
     * without a check, so a launch without the "RedPacketBean" extra fails there.
     */
    private RedPacketBean redPacketBean;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_menu)
    ImageView iv_menu;
    @BindView(R.id.tv_activityName)
    TextView tv_activityName;
    @BindView(R.id.tv_couponName)
    TextView tv_couponName;
    @BindView(R.id.tv_couponMoney)
    TextView tv_couponMoney;
    @BindView(R.id.tv_expireDate)
    TextView tv_expireDate;
    @BindView(R.id.tv_goMall)
    TextView tv_goMall;
    @BindView(R.id.ptr)
    PtrClassicFrameLayout ptr;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.ll_hasRedPacket)
    LinearLayout ll_hasRedPacket;
    @BindView(R.id.tv_noRedPacket)
    TextView tv_noRedPacket;
    @BindView(R.id.rpv)
    RedPacketView rpv;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_red_packet);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#f25542"));
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        // getSerializableExtra returns null when the key is absent, and the cast needs the stored
        // object to be a RedPacketBean.
        redPacketBean = (RedPacketBean) getIntent().getSerializableExtra("RedPacketBean");
    }

    @Override
    public void initView() {
        setViewHeight();
    }

    @Override
    public void dealLogicAfterInitView() {
        // Pull gestures do nothing here. Load-more is always refused and its footer is hidden. A
        // pull-down hides the header, and any refresh that starts is completed at once, so no data
        // is ever reloaded.
        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                footer.setVisibility(View.GONE);
                return false;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                frame.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                header.setVisibility(View.GONE);
                frame.refreshComplete();
                // A refresh can still begin when the content is at its top, but onRefreshBegin
                // ends it immediately.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                frame.refreshComplete();
            }
        });
        initData();
    }

    @OnClick({R.id.iv_back, R.id.iv_menu, R.id.tv_goMall})
    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_menu:
                Intent intent = new Intent(mContext, CouponActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_goMall:
                // This screen does not open the mall itself. It sets a flag on the application
                // object that stays set after finish.
                MyApplication.isGoMall = true;
                finish();
                break;
        }
    }

    /**
     * 设置表头high
     */
    private void setViewHeight() {
        int[] screenWidth = OSUtils.getScreenWidth();
        ViewGroup.LayoutParams params = rpv.getLayoutParams();
        // The height is a fixed fraction of the second value returned by OSUtils.getScreenWidth.
        // For example, 2135 gives 250 pixels, and 1920 gives 1920*250/2135 = 224 after integer
        // division.
        params.height = screenWidth[1] * 250 / 2135;
        rpv.setLayoutParams(params);
    }

    private void initData() {

        // Status 2 shows only the no-packet message, and any other status shows the coupon
        // details. Neither branch hides the other view, so only the view made VISIBLE here
        // changes.
        if (redPacketBean.Status == 2) {
            tv_noRedPacket.setVisibility(View.VISIBLE);
        } else {
            ll_hasRedPacket.setVisibility(View.VISIBLE);
            tv_activityName.setText(redPacketBean.ActivityName);
            tv_couponName.setText(redPacketBean.CouponName);
            // Shown with one decimal place, e.g. 5 becomes "5.0" and 5.25 becomes "5.3".
            tv_couponMoney.setText(redPacketBean.CouponMoney.setScale(1, RoundingMode.HALF_UP) + "");
            tv_expireDate.setText("有效期至 " + redPacketBean.ExpireDate);
        }
    }
}
