/*
 * Shows a web page in a ProgressWebView under a title bar; the title and address come from the
 * Title and Url intent extras, and the back button closes the screen.
 */
package com.lanbevio.hezhong.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.utili.StatusBarUtil;
import com.lanbevio.hezhong.widgets.ProgressWebView;

/**
 * H5页面（用户协议、隐私政策、关于我们）
 */
public class H5ContentActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.wv)
    ProgressWebView wv;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_h5_content);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#F5F5F5"));
        StatusBarUtil.setStatusBarDarkTheme(this, true);

        // Views are already bound by setContentLayout, which runs before this hook, so the extras
        // are applied here; initView and dealLogicAfterInitView are left empty.
        tv_title.setText(getIntent().getStringExtra("Title"));
        wv.loadUrl(getIntent().getStringExtra("Url"));
    }

    @Override
    public void initView() {

    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    @OnClick({R.id.iv_back})
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
