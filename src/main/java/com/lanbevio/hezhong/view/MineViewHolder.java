/*
 * Builds the personal-center screen and keeps it current. It binds the views, reads the cached
 * customer, and fires four independent asynchronous requests: profile, sign-in state, item and
 * order counts, and a poster config. Each callback redraws only its own views. Taps are routed to
 * other activities or to two customer-service dialogs. The customerInfo field is the shared state:
 * every request sends its Id, both dialogs read its service-officer fields, and a successful
 * profile response replaces it. findViews must run before initViews, because initViews and every
 * callback use the bound fields.
 */
package com.lanbevio.hezhong.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;

import com.bumptech.glide.Glide;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.activity.BaseActivity;
import com.lanbevio.hezhong.activity.CustomerAddress.CustomerAddressActivity;
import com.lanbevio.hezhong.activity.Login.LoginActivity;
import com.lanbevio.hezhong.activity.Mall.CartActivity;
import com.lanbevio.hezhong.activity.Mall.ProductDetailActivity;
import com.lanbevio.hezhong.activity.Mall.SellOrderActivity;
import com.lanbevio.hezhong.activity.Mine.AccountActivity;
import com.lanbevio.hezhong.activity.Mine.BrowsingHistoryActivity;
import com.lanbevio.hezhong.activity.Mine.CouponActivity;
import com.lanbevio.hezhong.activity.Mine.CustomerInfoActivity;
import com.lanbevio.hezhong.activity.Mine.FarmCertificationActivity;
import com.lanbevio.hezhong.activity.Mine.ProductFavorActivity;
import com.lanbevio.hezhong.activity.Mine.QuotationAreaPriceActivity;
import com.lanbevio.hezhong.activity.Mine.RecommendActivity;
import com.lanbevio.hezhong.activity.Mine.ScoreMallActivity;
import com.lanbevio.hezhong.activity.Mine.ScoreWaterActivity;
import com.lanbevio.hezhong.activity.Mine.SettingActivity;
import com.lanbevio.hezhong.activity.Mine.SignActivity;
import com.lanbevio.hezhong.activity.Mine.SuggestionActivity;
import com.lanbevio.hezhong.activity.MyApplication;
import com.lanbevio.hezhong.entity.BaseConfigBean;
import com.lanbevio.hezhong.entity.CheckSignBean;
import com.lanbevio.hezhong.entity.CustomerInfo;
import com.lanbevio.hezhong.entity.MyTotalBean;
import com.lanbevio.hezhong.manager.CustomerManager;
import com.lanbevio.hezhong.utili.AppUtils;
import com.lanbevio.hezhong.utili.CircleTransform;
import com.lanbevio.hezhong.utili.ExitManager;
import com.lanbevio.hezhong.utili.OkHttpClientManager;
import com.lanbevio.hezhong.utili.StatusBarUtil;
import com.lanbevio.hezhong.widgets.AlertDialog;
import com.lanbevio.hezhong.widgets.PtrClassicHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.HashMap;
import java.util.Map;

/**
 * Relies on the inherited mAct, findViewById and className, and on the base onClick, which runs
 * before this class's own switch.
 */
public class MineViewHolder extends BaseViewHolder {
    private LinearLayout ll_title;//标题
    private LinearLayout ll_mine;//个人中心
    private LinearLayout ll_score;//积分
    private LinearLayout ll_account;//钱包
    private LinearLayout ll_coupon;//优惠券
    private LinearLayout ll_favor;//收藏
    private LinearLayout ll_cart;//购物车
    private LinearLayout ll_browsingHistory;//浏览记录
    private LinearLayout ll_customerService;//客服
    private LinearLayout ll_address;//地址
    private LinearLayout ll_feedback;//意见反馈
    private LinearLayout ll_waitPay;//等待支付
    private LinearLayout ll_waitDelivery;//等待配送
    private LinearLayout ll_waitReceive;//等待收货
    private LinearLayout ll_waitComment;//等待评价
    private LinearLayout ll_afterSale;//售后
    private LinearLayout ll_recommend;//推荐
    private LinearLayout ll_quotationPriceClass;//报价
    private LinearLayout ll_farmCertification;//基地认证
    private LinearLayout ll_scoreMall;//积分商城
    /**
     * Header bar that fades in as the page scrolls; its alpha is driven by the scroll listener set
     * up in initViews.
     */
    private LinearLayout rl_title;//标题
    private ImageView iv_grade;
    private ImageView iv_setting_white;
    private ImageView iv_setting_black;
    private ImageView iv_msg_white;
    private ImageView iv_msg_black;
    private ImageView iv_headImage;
    private ImageView iv_tel;
    private ImageView iv_weixin;
    private TextView tv_name;
    private TextView tv_grade;
    /**
     * Shows the raw score, which tv_kedi also shows as a deduction amount.
     */
    private TextView item_score;
    private TextView item_account;
    private TextView item_coupon;
    /**
     * Sign-in button. checkSign restyles it and makes it visible only after a successful status
     * response.
     */
    private TextView tv_sign;
    private TextView item_favor;
    private TextView item_cart;
    private TextView item_browsingHistory;
    private TextView tv_showOrder;
    /**
     * The four order-count badges are hidden when their count is zero and shown with the number
     * otherwise, as set in getMyTotal.
     */
    private TextView tv_waitPayCount;
    private TextView tv_waitDeliveryCount;
    private TextView tv_waitReceiveCount;
    private TextView tv_waitCommentCount;
    /**
     * Clickable, but onClick has no case for its id, so a tap gets only the base handling.
     */
    private TextView tv_kedi;
    /**
     * The scroll container; its vertical offset drives the header fade and decides whether
     * pull-to-refresh may start.
     */
    private ScrollView sv;
    private PtrClassicFrameLayout ptr;//下拉刷新

    /**
     * Stays in whatever state the layout gives it until a successful config response either loads
     * an image and makes it visible or hides it.
     */
    private ImageView iv_minePoster;//海报

    /**
     * Starts as the locally cached customer and is swapped for the server copy when
     * GetCustomerById succeeds. Its Id must be available before any request is built.
     */
    private CustomerInfo customerInfo;//客户信息
    /**
     * Last sign-in state reported by CheckSign. It stays false until a successful response
     * arrives, and it is passed to SignActivity as the HasSign extra.
     */
    private boolean hasSign = false;

    public MineViewHolder(Activity context) {
        super(context);
    }

    @Override
    protected void findViews() {
        ll_title = (LinearLayout) findViewById(R.id.ll_title);
        ll_mine = (LinearLayout) findViewById(R.id.ll_mine);
        // Only views that get a listener here reach onClick; ll_customerService, for example, is
        // bound but not made clickable.
        ll_mine.setOnClickListener(this);
        ll_customerService = (LinearLayout) findViewById(R.id.ll_customerService);
        ll_address = (LinearLayout) findViewById(R.id.ll_address);
        ll_address.setOnClickListener(this);
        ll_feedback = (LinearLayout) findViewById(R.id.ll_feedback);
        ll_feedback.setOnClickListener(this);
        ll_waitPay = (LinearLayout) findViewById(R.id.ll_waitPay);
        ll_waitPay.setOnClickListener(this);
        ll_score = (LinearLayout) findViewById(R.id.ll_score);
        ll_score.setOnClickListener(this);
        ll_waitDelivery = (LinearLayout) findViewById(R.id.ll_waitDelivery);
        ll_waitDelivery.setOnClickListener(this);
        ll_waitReceive = (LinearLayout) findViewById(R.id.ll_waitReceive);
        ll_waitReceive.setOnClickListener(this);
        ll_waitComment = (LinearLayout) findViewById(R.id.ll_waitComment);
        ll_waitComment.setOnClickListener(this);
        ll_afterSale = (LinearLayout) findViewById(R.id.ll_afterSale);
        ll_afterSale.setOnClickListener(this);
        ll_coupon = (LinearLayout) findViewById(R.id.ll_coupon);
        ll_coupon.setOnClickListener(this);
        ll_favor = (LinearLayout) findViewById(R.id.ll_favor);
        ll_favor.setOnClickListener(this);
        ll_browsingHistory = (LinearLayout) findViewById(R.id.ll_browsingHistory);
        ll_browsingHistory.setOnClickListener(this);
        ll_cart = (LinearLayout) findViewById(R.id.ll_cart);
        ll_cart.setOnClickListener(this);
        ll_account = (LinearLayout) findViewById(R.id.ll_account);
        ll_account.setOnClickListener(this);
        ll_recommend = (LinearLayout) findViewById(R.id.ll_recommend);
        ll_recommend.setOnClickListener(this);
        ll_farmCertification = (LinearLayout) findViewById(R.id.ll_farmCertification);
        ll_farmCertification.setOnClickListener(this);
        ll_quotationPriceClass = (LinearLayout) findViewById(R.id.ll_quotationPriceClass);
        ll_quotationPriceClass.setOnClickListener(this);
        ll_scoreMall = (LinearLayout) findViewById(R.id.ll_scoreMall);
        ll_scoreMall.setOnClickListener(this);
        rl_title = (LinearLayout) findViewById(R.id.rl_title);
        iv_grade = (ImageView) findViewById(R.id.iv_grade);
        iv_setting_white = (ImageView) findViewById(R.id.iv_setting_white);
        iv_setting_white.setOnClickListener(this);
        iv_setting_black = (ImageView) findViewById(R.id.iv_setting_black);
        iv_setting_black.setOnClickListener(this);
        iv_msg_white = (ImageView) findViewById(R.id.iv_msg_white);
        iv_msg_white.setOnClickListener(this);
        iv_msg_black = (ImageView) findViewById(R.id.iv_msg_black);
        iv_msg_black.setOnClickListener(this);
        iv_headImage = (ImageView) findViewById(R.id.iv_headImage);
        iv_tel = (ImageView) findViewById(R.id.iv_tel);
        iv_tel.setOnClickListener(this);
        iv_weixin = (ImageView) findViewById(R.id.iv_weixin);
        iv_weixin.setOnClickListener(this);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_grade = (TextView) findViewById(R.id.tv_grade);
        item_score = (TextView) findViewById(R.id.item_score);
        item_account = (TextView) findViewById(R.id.item_account);
        item_coupon = (TextView) findViewById(R.id.item_coupon);
        tv_sign = (TextView) findViewById(R.id.tv_sign);
        tv_sign.setOnClickListener(this);
        item_cart = (TextView) findViewById(R.id.item_cart);
        item_cart.setOnClickListener(this);
        item_favor = (TextView) findViewById(R.id.item_favor);
        item_favor.setOnClickListener(this);
        item_browsingHistory = (TextView) findViewById(R.id.item_browsingHistory);
        item_browsingHistory.setOnClickListener(this);
        tv_showOrder = (TextView) findViewById(R.id.tv_showOrder);
        tv_showOrder.setOnClickListener(this);
        tv_waitPayCount = (TextView) findViewById(R.id.tv_waitPayCount);
        tv_waitPayCount.setOnClickListener(this);
        tv_waitDeliveryCount = (TextView) findViewById(R.id.tv_waitDeliveryCount);
        tv_waitDeliveryCount.setOnClickListener(this);
        tv_waitReceiveCount = (TextView) findViewById(R.id.tv_waitReceiveCount);
        tv_waitReceiveCount.setOnClickListener(this);
        tv_waitCommentCount = (TextView) findViewById(R.id.tv_waitCommentCount);
        tv_waitCommentCount.setOnClickListener(this);
        tv_kedi = (TextView) findViewById(R.id.tv_kedi);
        tv_kedi.setOnClickListener(this);
        sv = (ScrollView) findViewById(R.id.sv);
        ptr = (PtrClassicFrameLayout) findViewById(R.id.ptr);
        iv_minePoster = (ImageView) findViewById(R.id.iv_minePoster);
    }

    @Override
    protected void initViews() {
        // Starts with light status-bar icons for the transparent header at the top of the page;
        // the scroll listener switches them as the header fades in.
        StatusBarUtil.setStatusBarDarkTheme(mAct, false);
        // Every request below reads customerInfo.Id, so the cached customer must exist here or the
        // first request fails with an exception.
        customerInfo = CustomerManager.getInstance(mAct).getCustomerInfo();
        sv.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Opacity is the scroll offset divided by the header's layout height, which
                // therefore has to be an explicit pixel size. For example, with a height of 150
                // px, scrolling 75 px gives 0.5 and 150 px gives 1.0.
                float alpha = (float) scrollY / rl_title.getLayoutParams().height;
                rl_title.setAlpha(alpha);
                // Once any part of the header shows, the status bar is tinted white at the same
                // opacity with dark icons. At the very top it reverts to transparent with light
                // icons.
                if (alpha > 0.0f) {
                    StatusBarUtil.setStatusBarColor(mAct, Color.parseColor("#ffffff"), alpha);
                    StatusBarUtil.setStatusBarDarkTheme(mAct, true);
                } else {
                    StatusBarUtil.setStatusBarColor(mAct, Color.parseColor("#00000000"));
                    StatusBarUtil.setStatusBarDarkTheme(mAct, false);
                }
            }
        });
        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Load-more is turned off: the footer is hidden and false is always returned, so
                // onLoadMoreBegin has nothing to load.
                footer.setVisibility(View.GONE);
                return false;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                frame.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is allowed only when the scroll view is already at its top, so a
                // downward drag mid-page scrolls instead of refreshing.
                return PtrDefaultHandler2.checkContentCanBePulledDown(frame, sv, frame);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Re-fires the same four requests as the initial load.
                getCustomerById();
                checkSign();
                getMyTotal();
                getBaseConfig();
                // The header is released right away, before any of the requests answer, so their
                // results arrive after the refresh animation has ended.
                frame.refreshComplete();
            }
        });
        PtrClassicHeader header = new PtrClassicHeader(mAct);
        // The header must be both set as the header view and registered as a UI handler so it
        // follows the pull and refresh states.
        ptr.setHeaderView(header);
        ptr.addPtrUIHandler(header);
        // The initial load fires all four requests at once; their responses may arrive in any
        // order, since each touches separate views.
        getCustomerById();
        checkSign();
        getMyTotal();
        getBaseConfig();
    }

    /**
     * 获取客户信息
     */
    private void getCustomerById() {
        Map<String, String> params = new HashMap<>();
        // Sends the customer id with platform "1" plus the device model and app version name, so
        // the server receives client details alongside each profile fetch.
        params.put("id", customerInfo.Id + "");
        params.put("platform", "1");
        params.put("mobileType", AppUtils.getSystemModel());
        params.put("version", AppUtils.getVersionName(mAct));
        OkHttpClientManager.postAsyn("http://api.example/AppService.svc/GetCustomerById", params, new BaseActivity.MyResultCallback<CustomerInfo>() {
            @Override
            public void onError(Request request, Exception e) {
                // On failure the screen is still filled, from the cached customer read in
                // initViews.
                initCustomerInfo();//获取客户信息失败,使用本地缓存信息
            }

            @Override
            public void onResponse(CustomerInfo model) {
                Log.i("GetCustomerById", model.toString());
                // The server copy replaces both the in-memory field and the stored copy before the
                // views are redrawn, so later dialogs and requests use the fresh data.
                customerInfo = model;
                //更新用户信息
                CustomerManager.getInstance(mAct).setCustomerInfo(model);
                initCustomerInfo();
            }
        });
    }

    /**
     * 初始化客户信息
     */
    private void initCustomerInfo() {
        // Any exception while filling the views is treated as an unusable customer record. For
        // instance, a null CustomerName or HeadImage throws on isEmpty and lands in the catch
        // block.
        try {
            // An empty name shows a fixed placeholder text instead of a blank.
            tv_name.setText(customerInfo.CustomerName.isEmpty() ? "未设置" : customerInfo.CustomerName);
            item_account.setText(customerInfo.Account);
            item_score.setText(customerInfo.Score + "");
            // tv_kedi shows the raw Score after a currency prefix, so a score of 120 is shown as a
            // deduction of 120.
            tv_kedi.setText("可抵￥" + customerInfo.Score);
            if (!customerInfo.HeadImage.isEmpty()) {
                // A relative HeadImage path is appended to the image host and cropped to a circle.
                // If loading fails, the default avatar is shown, without the circle crop.
                Picasso.with(mAct).load("http://image.example" + customerInfo.HeadImage).error(R.mipmap.default_headimage).transform(new CircleTransform()).into(iv_headImage);
            } else {
                Picasso.with(mAct).load(R.mipmap.default_headimage).into(iv_headImage);
            }
            // Grades 1 to 4 each pick a badge icon. Any other value leaves iv_grade as it was,
            // while tv_grade still shows the server's GradeName.
            switch (customerInfo.Grade) {
                case 1:
                    iv_grade.setImageResource(R.mipmap.icon_member_normal);
                    break;
                case 2:
                    iv_grade.setImageResource(R.mipmap.icon_member_silver);
                    break;
                case 3:
                    iv_grade.setImageResource(R.mipmap.icon_member_gold);
                    break;
                case 4:
                    iv_grade.setImageResource(R.mipmap.icon_member_platinum);
                    break;
            }
            tv_grade.setText(customerInfo.GradeName);
        } catch (Exception e) {
            // Recovery order: clear the stored customer, log out of the JMessage IM session, reset
            // the app-wide login flag, open the login screen, and only then close the tracked
            // activities through ExitManager.
            CustomerManager.getInstance(mAct).clearCustomerInfo();//清除用户信息
            JMessageClient.logout();//清除极光IM的登录状态
            MyApplication.isJiGuangImLogin = false;
            Intent intent = new Intent(mAct, LoginActivity.class);//跳转至登录界面
            mAct.startActivity(intent);
            ExitManager.getInstance().exit();
        }
    }

    @Override
    public void onClick(View v) {
        // The base handling runs first for every tap; ids without a case below, such as the count
        // badges, get only that handling.
        super.onClick(v);
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_setting_white://设置
            // Both setting icons, one per header colour state, open the same screen.
            case R.id.iv_setting_black:
                intent = new Intent(mAct, SettingActivity.class);
                mAct.startActivity(intent);
                break;
            case R.id.iv_tel://拨打客服电话
                showCustomerServiceMobileDialog();
                break;
            case R.id.iv_weixin://添加客服微信
                showCustomerServiceWeiXinDialog();
                break;
            case R.id.ll_mine://个人基本信息
                intent = new Intent(mAct, CustomerInfoActivity.class);
                mAct.startActivity(intent);
                break;
            case R.id.ll_score://积分流水
                intent = new Intent(mAct, ScoreWaterActivity.class);
                mAct.startActivity(intent);
                break;
            case R.id.ll_account://钱包
                intent = new Intent(mAct, AccountActivity.class);
                mAct.startActivity(intent);
                break;
            case R.id.ll_coupon://优惠券
                intent = new Intent(mAct, CouponActivity.class);
                mAct.startActivity(intent);
                break;
            case R.id.ll_favor://收藏
                intent = new Intent(mAct, ProductFavorActivity.class);
                mAct.startActivity(intent);
                break;
            case R.id.ll_cart://购物车
                intent = new Intent(mAct, CartActivity.class);
                mAct.startActivity(intent);
                break;
            case R.id.ll_farmCertification://农场认证
                intent = new Intent(mAct, FarmCertificationActivity.class);
                mAct.startActivity(intent);
                break;
            case R.id.ll_browsingHistory://浏览记录
                intent = new Intent(mAct, BrowsingHistoryActivity.class);
                mAct.startActivity(intent);
                break;
            case R.id.ll_address://收货地址
                intent = new Intent(mAct, CustomerAddressActivity.class);
                mAct.startActivity(intent);
                break;
            case R.id.ll_feedback://意见反馈
                intent = new Intent(mAct, SuggestionActivity.class);
                mAct.startActivity(intent);
                break;
            case R.id.ll_recommend://推荐
                intent = new Intent(mAct, RecommendActivity.class);
                mAct.startActivity(intent);
                break;
            case R.id.ll_scoreMall://积分商城
                intent = new Intent(mAct, ScoreMallActivity.class);
                mAct.startActivity(intent);
                break;
            case R.id.tv_sign://签到
                intent = new Intent(mAct, SignActivity.class);
                // Passes the last known sign state, which is false if CheckSign has not yet
                // answered successfully.
                intent.putExtra("HasSign", hasSign);
                mAct.startActivity(intent);
                break;
            case R.id.tv_showOrder://全部订单
                // With no Status extra, the order list opens unfiltered.
                intent = new Intent(mAct, SellOrderActivity.class);
                mAct.startActivity(intent);
                break;
            case R.id.ll_waitPay://等待付款
                intent = new Intent(mAct, SellOrderActivity.class);
                // Status codes 0 to 3 select unpaid, awaiting delivery, awaiting receipt and
                // awaiting comment orders, matching the four badges filled in getMyTotal.
                intent.putExtra("Status", 0);
                mAct.startActivity(intent);
                break;
            case R.id.ll_waitDelivery://等待配送
                intent = new Intent(mAct, SellOrderActivity.class);
                intent.putExtra("Status", 1);
                mAct.startActivity(intent);
                break;
            case R.id.ll_waitReceive://等待收货
                intent = new Intent(mAct, SellOrderActivity.class);
                intent.putExtra("Status", 2);
                mAct.startActivity(intent);
                break;
            case R.id.ll_waitComment://等待评价
                intent = new Intent(mAct, SellOrderActivity.class);
                intent.putExtra("Status", 3);
                mAct.startActivity(intent);
                break;
            case R.id.ll_quotationPriceClass://报价分档
                intent = new Intent(mAct, QuotationAreaPriceActivity.class);
                mAct.startActivity(intent);
                break;
        }
    }

    /**
     * 显示客服电话
     */
    private void showCustomerServiceMobileDialog() {
        // The number shown comes from customerInfo as last loaded, so it reflects the server copy
        // once GetCustomerById has succeeded.
        new AlertDialog(mAct).builder().setCancelable(true)
                .setMsg(customerInfo.ServiceOfficerMobile)
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setPositiveButton("呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_DIAL opens the dialer with the number filled in and leaves
                        // placing the call to the user, so no call permission is needed.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + customerInfo.ServiceOfficerMobile));
                        mAct.startActivity(intent);
                    }
                })
                .show();
    }

    /**
     * 显示客服微信号
     */
    private void showCustomerServiceWeiXinDialog() {
        // Only a copy button is offered; the message shows both the officer's nickname and the
        // account id.
        new AlertDialog(mAct).builder().setCancelable(true)
                .setMsg("昵称:" + customerInfo.ServiceOfficerNickName + "\n微信号:" + customerInfo.ServiceOfficerWeixin)
                .setPositiveButton("复制微信号", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipboardManager cm = (ClipboardManager) mAct.getSystemService(Context.CLIPBOARD_SERVICE);
                        // Copies only the account id, not the nickname, as plain text.
                        ClipData mClipData = ClipData.newPlainText("Label", customerInfo.ServiceOfficerWeixin);
                        cm.setPrimaryClip(mClipData);
                        mAct.showToast("复制成功");
                    }
                })
                .show();
    }

    /**
     * 检查签到状态
     */
    private void checkSign() {
        Map<String, String> params = new HashMap<>();
        // The sign-in state is looked up by the same customer id sent to the profile request.
        params.put("customerId", customerInfo.Id + "");
        OkHttpClientManager.postAsyn("http://api.example/AppService.svc/CheckSign", params, new BaseActivity.MyResultCallback<CheckSignBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // A transport failure only shows a toast; hasSign and tv_sign keep their previous
                // state.
                mAct.showToast("服务器异常");
            }

            @Override
            public void onResponse(CheckSignBean model) {
                Log.i(className, model.toString());
                // Code 0 marks a valid answer; then Result tells whether the customer has already
                // signed in, and it drives both hasSign and the button style.
                if (model.Code == 0) {
                    hasSign = model.Result;
                    if (model.Result) {//已签到
                        tv_sign.setText("已签到");
                        // Signed and unsigned states differ in text, background drawable and text
                        // colour, so all three must be set in each branch.
                        tv_sign.setBackground(mAct.getResources().getDrawable(R.drawable.bg_sign));
                        tv_sign.setTextColor(mAct.getResources().getColor(R.color.black));
                    } else {//未签到
                        tv_sign.setText("签到");
                        tv_sign.setBackground(mAct.getResources().getDrawable(R.drawable.bg_unsign));
                        tv_sign.setTextColor(mAct.getResources().getColor(R.color.little_blue));
                    }
                    tv_sign.setVisibility(View.VISIBLE);
                } else {
                    // A non-zero code leaves hasSign and the button untouched, so a refresh cannot
                    // hide a button already shown.
                    mAct.showToast("获取签到信息失败");
                }
            }
        });
    }

    /**
     * 获取会员中心信息
     */
    private void getMyTotal() {
        Map<String, String> params = new HashMap<>();
        params.put("customerId", customerInfo.Id + "");
        OkHttpClientManager.postAsyn("http://api.example/AppService.svc/GetMyTotal", params, new BaseActivity.MyResultCallback<MyTotalBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // A failure shows the activity's generic system-error message and leaves all
                // counts as they were.
                mAct.showSystemError();
            }

            @Override
            public void onResponse(MyTotalBean model) {
                Log.i("GetMyTotal", model.toString());
                // The favourite, history, cart and coupon counts are always written, including
                // zero.
                item_favor.setText(model.FavorCount + "");//收藏数
                item_browsingHistory.setText(model.BrowseCount + "");//浏览记录
                item_cart.setText(model.CartCount + "");//购物车
                item_coupon.setText(model.CouponCount + "");//优惠券
                //等待付款
                tv_waitPayCount.setVisibility(model.OrderNoPayCount > 0 ? View.VISIBLE : View.GONE);
                tv_waitPayCount.setText(model.OrderNoPayCount + "");
                //等待发货
                tv_waitDeliveryCount.setVisibility(model.OrderNoDeliverCount > 0 ? View.VISIBLE : View.GONE);
                tv_waitDeliveryCount.setText(model.OrderNoDeliverCount + "");
                //等待收货
                tv_waitReceiveCount.setVisibility(model.OrderNoReceiveCount > 0 ? View.VISIBLE : View.GONE);
                tv_waitReceiveCount.setText(model.OrderNoReceiveCount + "");
                //等待评论
                tv_waitCommentCount.setVisibility(model.OrderNoCommentCount > 0 ? View.VISIBLE : View.GONE);
                tv_waitCommentCount.setText(model.OrderNoCommentCount + "");
            }
        });
    }

    /**
     * 获取基础配置信息
     */
    private void getBaseConfig() {
        Map<String, String> params = new HashMap<>();
        params.put("customerId", customerInfo.Id + "");
        OkHttpClientManager.postAsyn("http://api.example/AppService.svc/GetBaseConfig", params, new BaseActivity.MyResultCallback<BaseConfigBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(final BaseConfigBean model) {
                Log.i("GetBaseConfig", model.toString());
                // Responses with a non-zero code change nothing, which also leaves an earlier
                // poster and click handler in place.
                if (model.Code == 0) {
                    if (!model.MinePosterUrl.isEmpty()) {//海报
                        // The relative poster path is appended to the image host, like the head
                        // image.
                        Glide.with(mAct).load("http://image.example" + model.MinePosterUrl).into(iv_minePoster);
                        // The listener captures this response's model, so each successful refresh
                        // replaces it with one pointing at the newest target product id.
                        iv_minePoster.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(mAct, ProductDetailActivity.class);
                                intent.putExtra("ProductId", model.MinePosterTargetProductId);
                                mAct.startActivity(intent);
                            }
                        });
                        iv_minePoster.setVisibility(View.VISIBLE);

                    } else {
                        // An empty poster URL hides the poster, but any listener set by an earlier
                        // response stays attached.
                        iv_minePoster.setVisibility(View.GONE);
                    }
                }
            }
        });
    }
}
