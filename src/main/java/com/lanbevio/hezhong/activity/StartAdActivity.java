/*
 * Launch poster screen opened by SplashActivity with the base-config bean. If the bean names a
 * poster, a menu and a target, it shows the image and counts down five seconds on a background
 * thread, and the count pauses while another page covers this one. When the count ends or the skip
 * label is tapped, it opens MainActivity once and finishes. Tapping the poster records it as seen
 * and opens the product, message or news page it points to.
 */
package com.lanbevio.hezhong.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.activity.Mall.ProductDetailActivity;
import com.lanbevio.hezhong.activity.Message.MessageDetailActivity;
import com.lanbevio.hezhong.activity.News.NewsDetailActivity;
import com.lanbevio.hezhong.entity.BaseConfigBean;
import com.lanbevio.hezhong.entity.MessageBean;
import com.lanbevio.hezhong.entity.NewsBean;
import com.lanbevio.hezhong.utili.SPUtils;
import com.lanbevio.hezhong.utili.StatusBarUtil;

public class StartAdActivity extends BaseActivity {

    @BindView(R.id.tv_skip)
    TextView tv_skip;
    @BindView(R.id.banner)
    ImageView banner;

    private BaseConfigBean baseConfigBean;

    private Thread countDownThread;
    /**
     * Guards goMain so that the skip tap and the end of the countdown cannot both start
     * MainActivity.
     */
    private boolean hasGoMain = false;
    private volatile boolean paused = false;//the count stops while a poster's page is in front

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_start_ad);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {

        setTranslucentStatus(false);
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#00000000"));
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);

        baseConfigBean = (BaseConfigBean) getIntent().getSerializableExtra("BaseConfigBean");
    }


    /**
     * Seconds left. The countdown thread writes it, and runnables posted to the main thread read
     * it.
     */
    int second = 5;
    /**
     * Created on the main thread, so posted runnables run there and may update views.
     */
    Handler mhandler = new Handler();

    @Override
    public void dealLogicAfterInitView() {
        // Any missing part, such as target id 0, menu 0 or an empty poster path, skips the ad and
        // goes home at once.
        if (baseConfigBean.PosterTargetId == 0 || baseConfigBean.PosterTargetMenu == 0 || baseConfigBean.PosterUrl.isEmpty()) {
            goMain();
        } else {
            loadImage(baseConfigBean.PosterUrl);

            countDownThread = new Thread(new Countdown());
            countDownThread.start();
        }
    }

    @Override
    @OnClick({R.id.tv_skip, R.id.banner})
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.tv_skip:
                goMain();
                break;
            case R.id.banner:
                clickBanner();
                break;
        }
    }

    private void clickBanner() {
        // Marks this poster path as seen. SplashActivity checks the same key and skips the ad on
        // later launches.
        SPUtils.put(mContext, baseConfigBean.PosterUrl, true);
        // Menu 1 opens a product by id, while 2 and 3 build an H5 page address from the target id
        // for a message or news page. Any other value only records the poster as seen. The
        // countdown keeps running and stops only while the detail page covers this screen.
        switch (baseConfigBean.PosterTargetMenu) {
            case 1:
                Intent productIntent = new Intent(mContext, ProductDetailActivity.class);
                productIntent.putExtra("ProductId", baseConfigBean.PosterTargetId);
                MyApplication.isPosterJump = true;
                startActivity(productIntent);
                break;
            case 2:
                Intent messageIntent = new Intent(mContext, MessageDetailActivity.class);
                MessageBean messageBean = new MessageBean();
                messageBean.Url = "http://h5.app.example/Message?id=" + baseConfigBean.PosterTargetId;
                messageIntent.putExtra("MessageBean", messageBean);
                startActivity(messageIntent);
                break;
            case 3:
                Intent newsIntent = new Intent(mContext, NewsDetailActivity.class);
                NewsBean newsBean = new NewsBean();
                newsBean.Url = "http://h5.app.example/News?id=" + baseConfigBean.PosterTargetId;
                newsIntent.putExtra("NewsBean", newsBean);
                startActivity(newsIntent);
                break;
        }
    }

    /**
     * 跳转到首页
     */
    private void goMain() {
        if (hasGoMain) return;
        hasGoMain = true;
        startActivity(new Intent(mContext, MainActivity.class));
        finish();
    }


    private void loadImage(String picUrl) {
        //设置缓存
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        Glide
                .with(mContext)//上下文
                .load("http://image.app.example" + picUrl)//图片路径
                .apply(options)//设置缓存
                .into(banner);    //申明需要显示的控件
    }

    @Override
    public void initView() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause fires when a page opened from the poster covers this screen, so the countdown
        // holds until the user returns.
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

    class Countdown implements Runnable {
        public void run() {
            // Each pass takes about one second: it decrements only when not paused, posts the
            // label update and sleeps. With second = 5 and no pause, the label shows 4, 3, 2, 1, 0
            // and goMain runs after about five seconds. While paused, the same number keeps being
            // posted.
            while (second > 0) {
                if (!paused) second--;

                mhandler.post(new Runnable() {
                    @Override
                    public void run() {
                        tv_skip.setText("跳过广告  " + second);
                    }
                });
                try {
                    Thread.sleep(1000);
                } catch (Exception e) {
                }
            }

            // goMain is posted to the main thread because it starts an activity and finishes this
            // one.
            mhandler.post(new Runnable() {
                @Override
                public void run() {
                    goMain();
                }
            });
        }
    }

}
