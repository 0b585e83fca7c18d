/*
 * Fills BaseActivity's hooks for the no-network screen. It sets the layout and binds it, paints a
 * light status bar with dark icons, and leaves the view setup hooks empty. The only action is
 * closing the page on retry.
 */
package com.lanbevio.hezhong.activity;

import android.graphics.Color;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.utili.StatusBarUtil;

/**
 * 无网络：重新加载时关闭本页，启动页在 onResume 中重新检查网络
 */
public class NoNetActivity extends BaseActivity {

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_no_net);
        // Binding after setContentView matters because the binding searches the decor view for
        // btn_retry.
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#F5F5F5"));
        StatusBarUtil.setStatusBarDarkTheme(this, true);
    }

    @Override
    public void initView() {

    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    @OnClick({R.id.btn_retry})
    public void onClickEvent(View v) {
        // Only btn_retry is wired, so any other id falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.btn_retry:
                finish();
                break;
        }
    }
}
