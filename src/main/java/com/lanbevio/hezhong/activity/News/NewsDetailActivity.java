/*
 * Shows one news item's page in a web view. The NewsBean passed under "NewsBean" supplies the URL,
 * and an optional "Title" extra replaces the header text. If MyApplication.isPosterJump is set,
 * the back key opens MainActivity; otherwise it closes this screen.
 */
package com.lanbevio.hezhong.activity.News;

import android.content.Intent;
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
import com.lanbevio.hezhong.activity.MainActivity;
import com.lanbevio.hezhong.activity.MyApplication;
import com.lanbevio.hezhong.entity.NewsBean;
import com.lanbevio.hezhong.utili.StatusBarUtil;
import com.lanbevio.hezhong.widgets.ProgressWebView;

/**
 * 新闻详情
 */
public class NewsDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.wv)
    ProgressWebView wv;

    private NewsBean newsBean;


    @Override
    public void initView() {

    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_news_detail);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        StatusBarUtil.setStatusBarColor(NewsDetailActivity.this, Color.parseColor("#F5F5F5"));
        StatusBarUtil.setStatusBarDarkTheme(NewsDetailActivity.this, true);

        // The caller must supply this extra. Without it newsBean is null and the Url read below
        // throws.
        newsBean = (NewsBean) getIntent().getSerializableExtra("NewsBean");
        String title = getIntent().getStringExtra("Title");
        // A missing or empty title leaves the layout's own title text.
        if (title != null && !title.isEmpty())
            tv_title.setText(title);
        wv.loadUrl(newsBean.Url);
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    @OnClick({R.id.iv_back})
    public void onClickEvent(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            // isPosterJump is cleared before MainActivity starts, so the next back press takes the
            // finish branch. This screen is not finished on that path.
            if(MyApplication.isPosterJump){
                MyApplication.isPosterJump = false;
                startActivity(new Intent(mContext, MainActivity.class));
            }
            else{
                finish();
            }
        }
        // false is returned for every key, including back, so the event is reported as not
        // consumed.
        return false;
    }
}
