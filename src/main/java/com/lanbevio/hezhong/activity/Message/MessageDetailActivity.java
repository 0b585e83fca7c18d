/*
 * Shows one message's web page: it takes the MessageBean extra, loads its Url into the
 * ProgressWebView and closes on the back icon. The hardware back key checks the shared
 * MyApplication.isPosterJump flag. If it is set, the key clears the flag and starts MainActivity;
 * otherwise it finishes this screen.
 */
package com.lanbevio.hezhong.activity.Message;

import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.activity.BaseActivity;
import com.lanbevio.hezhong.activity.MainActivity;
import com.lanbevio.hezhong.activity.MyApplication;
import com.lanbevio.hezhong.entity.MessageBean;
import com.lanbevio.hezhong.utili.StatusBarUtil;
import com.lanbevio.hezhong.widgets.ProgressWebView;

/**
 * 消息详情
 */
public class MessageDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.wv)
    ProgressWebView wv;//消息网址

    private MessageBean messageBean;

    @Override
    public void setContentLayout() {
        // Uses the news-detail layout, which supplies iv_back and the wv web view.
        setContentView(R.layout.activity_news_detail);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#F5F5F5"));
        StatusBarUtil.setStatusBarDarkTheme(this, true);

        // Requires the "MessageBean" extra that MessageActivity puts on the intent; the page is
        // loaded here, before the view-init hooks run.
        messageBean = (MessageBean) getIntent().getSerializableExtra("MessageBean");
        wv.loadUrl(messageBean.Url);
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void initView() {

    }

    @OnClick(R.id.iv_back)
    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The flag is consumed (reset to false) on the first back press, so later back presses
            // take the finish branch.
            if (MyApplication.isPosterJump) {
                MyApplication.isPosterJump = false;
                startActivity(new Intent(mContext, MainActivity.class));
            } else {
                this.finish();
            }
        }
        return false;
    }


}
