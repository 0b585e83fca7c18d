/*
 * Shows the current customer's sign-in calendar for this month. It loads the records once from the
 * server, then either shows the server's message or plays a falling-then-enlarging star animation.
 * The customer comes from CustomerManager and the "HasSign" intent extra picks which of the two
 * runs. BaseActivity drives the callbacks: setContentLayout binds the views,
 * dealLogicBeforeInitView reads that state, and dealLogicAfterInitView sets up the status bar,
 * scroll fade and date and starts the request. A scroll listener fades the title bar in and tints
 * the status bar to match.
 */
package com.lanbevio.hezhong.activity.Mine;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.activity.BaseActivity;
import com.lanbevio.hezhong.activity.MyApplication;
import com.lanbevio.hezhong.adapter.CalendarAdapter;
import com.lanbevio.hezhong.entity.CustomerInfo;
import com.lanbevio.hezhong.entity.Sign;
import com.lanbevio.hezhong.manager.CustomerManager;
import com.lanbevio.hezhong.utili.AnimationUtil;
import com.lanbevio.hezhong.utili.OkHttpClientManager;
import com.lanbevio.hezhong.utili.StatusBarUtil;
import com.lanbevio.hezhong.utili.TimeUtils;
import com.lanbevio.hezhong.widgets.MyGridView;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SignActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_back_gray)
    ImageView iv_back_gray;
    @BindView(R.id.mgv)
    MyGridView mgv;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_signDays)
    TextView tv_signDays;
    @BindView(R.id.rl_title)
    LinearLayout rl_title;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.iv_star)
    ImageView iv_star;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    private CustomerInfo customerInfo;

    private CalendarAdapter calendarAdapter;
    /**
     * True when the caller says the customer has already signed; it picks a toast over the star
     * animation once the list loads.
     */
    private boolean hasSign = false;
    /**
     * Filled from an unspecified measure of iv_star; only imageHeight drives the animation, while
     * imageWidth is only printed.
     */
    private int imageWidth,imageHeight;
    
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_sign);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        customerInfo = CustomerManager.getInstance(mContext).getCustomerInfo();
        // With the extra absent this defaults to false, so the star animation runs and the refresh
        // flag is set.
        hasSign = getIntent().getBooleanExtra("HasSign", false);
        if(!hasSign){
            // A static flag shared through MyApplication; nothing in this class clears it.
            MyApplication.isRefreshMinePage = true;
        }
    }

    @Override
    public void initView() {
    }

    @Override
    public void dealLogicAfterInitView() {
        // Starts with a transparent status bar and the root not fitting system windows, so the
        // content is drawn behind the status bar until the page scrolls.
        setTranslucentStatus(false);
        StatusBarUtil.setStatusBarColor(SignActivity.this, Color.parseColor("#00000000"));
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        sv.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Opacity is scroll distance over the title bar's declared layout height, not its
                // measured height. With a height of 150, a scrollY of 75 gives 0.5 and 0 gives
                // fully transparent.
                float alpha = (float)scrollY / rl_title.getLayoutParams().height;
                rl_title.setAlpha(alpha);
                // Any scroll past the top tints the status bar white at the same alpha and
                // switches to dark icons. Back at the top it returns to transparent with light
                // icons.
                if(alpha > 0){
                    setTranslucentStatus(false);
                    StatusBarUtil.setStatusBarColor(SignActivity.this, Color.parseColor("#ffffff"),alpha);
                    StatusBarUtil.setStatusBarDarkTheme(SignActivity.this, true);
                }else{
                    setTranslucentStatus(false);
                    StatusBarUtil.setStatusBarColor(SignActivity.this, Color.parseColor("#00000000"));
                    StatusBarUtil.setStatusBarDarkTheme(SignActivity.this, false);
                }
            }
        });


        // The date label shows only year and month, taken from the device clock when the page
        // starts.
        String date = TimeUtils.getStringDate(new Date(),"yyyy年MM月");
        tv_date.setText(date);

        // Loaded once, so the star animation (or the toast) shows once after loading.
        getSignList();
    }

    @OnClick({R.id.iv_back, R.id.iv_back_gray})
    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.iv_back_gray:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // With current year Y, the tips show from Y-11-01 00:00:00 until (Y+1)-01-01 00:00:00.
        // This branch only ever makes them visible, and outside that window the layout's own
        // visibility stands.
        if (TimeUtils.isCurrentBetween(TimeUtils.getCurrentYear() + "-11-01 00:00:00",
                (TimeUtils.getCurrentYear() + 1) + "-01-01 00:00:00")){
            tv_tips.setVisibility(View.VISIBLE);
        }
    }

    private void getSignList() {
        Map<String, String> params = new HashMap<>();
        params.put("customerId", customerInfo.Id + "");
        OkHttpClientManager.postAsyn("http://api.example/AppService.svc/GetSignList", params, new MyResultCallback<Sign>() {
            @Override
            public void onError(Request request, Exception e) {
                showSystemError();
            }

            @Override
            public void onResponse(Sign model) {
                Log.i(className, model.toString());
                // Only code 0 fills the calendar and day total; any other code shows nothing and
                // skips both the toast and the animation.
                if (model.Code == 0) {
                    // A new adapter is built from the returned list each time a response arrives.
                    calendarAdapter = new CalendarAdapter(mContext, model.List);
                    mgv.setAdapter(calendarAdapter);
                    tv_signDays.setText(model.Total + "");
                    if(hasSign){
                        showToast(model.Msg);
                    }else{
                        initMoveAnimation();
                    }
                }
            }
        });
    }

    /**
     * The star is measured with UNSPECIFIED specs so its natural size is known before layout has
     * run. moveToLocation gets imageHeight/2 as its last offset argument, and onAnimationEnd
     * writes that same value as topMargin.
     */
    private void initMoveAnimation(){
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        iv_star.measure(w, h);

        imageHeight = iv_star.getMeasuredHeight();
        imageWidth = iv_star.getMeasuredWidth();

        System.out.println("measure width="+ imageWidth +" height="+ imageHeight);

        iv_star.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtil.moveToLocation(0, 0, 0, imageHeight/2, 1000);
        iv_star.setAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The cast needs iv_star's parent to be a FrameLayout, or it throws
                // ClassCastException. With a measured height of 120, topMargin becomes 60, the
                // same value passed to moveToLocation.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iv_star.getLayoutParams();
                layoutParams.topMargin = imageHeight/2;
                iv_star.setLayoutParams(layoutParams);

                // Chained from the end of the move, so the enlargement always runs after the move
                // finishes.
                initImageAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }
    private void initImageAnimation() {
        //加载动画
        Animation anim = AnimationUtils.loadAnimation(this,
                R.anim.enlargement_animation );
        iv_star.setAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removes the star from layout once the enlargement ends, so it is shown only for
                // this sequence.
                iv_star.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }
}
