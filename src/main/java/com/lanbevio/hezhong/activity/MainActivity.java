/*
 * Hosts the app's five-tab home screen: a RadioGroup picks which view holder's layout fills a
 * single FrameLayout, and every switch builds a fresh holder and resets the shared message and
 * news selection in MyApplication. On setup it asks for camera and storage permissions, reads the
 * stored customer, and posts the device token and push registration ID to the app service. Each
 * resume fetches the customer record again, which can force a logout when the server's token
 * differs from this device's. It also logs the IM client in, and may jump to the mall tab or
 * rebuild the current tab according to flags set in MyApplication. A back press must be repeated
 * within two seconds to exit.
 */
package com.lanbevio.hezhong.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.squareup.okhttp.Request;
import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.activity.Login.LoginActivity;
import com.lanbevio.hezhong.activity.PerfectCustomerInfo.PerfectCustomerInfoActivity;
import com.lanbevio.hezhong.entity.Code;
import com.lanbevio.hezhong.entity.CustomerInfo;
import com.lanbevio.hezhong.entity.ProductKindCountInCartBean;
import com.lanbevio.hezhong.manager.CustomerManager;
import com.lanbevio.hezhong.utili.AppUtils;
import com.lanbevio.hezhong.utili.DeviceUtils;
import com.lanbevio.hezhong.utili.ExitManager;
import com.lanbevio.hezhong.utili.OkHttpClientManager;
import com.lanbevio.hezhong.utili.SPUtils;
import com.lanbevio.hezhong.utili.StatusBarUtil;
import com.lanbevio.hezhong.view.BaseViewHolder;
import com.lanbevio.hezhong.view.MainViewHolder;
import com.lanbevio.hezhong.view.MallViewHolder;
import com.lanbevio.hezhong.view.MessageViewHolder;
import com.lanbevio.hezhong.view.MineViewHolder;
import com.lanbevio.hezhong.view.NewsViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity {

    private FrameLayout fl_container;
    private RadioGroup rg_tabs;
    /**
     * The five tabs, in order: main, message, news, mall and mine, matching the layouts switchView
     * inflates for each id.
     */
    public RadioButton rb1, rb2, rb3, rb4, rb5;

    /**
     * Time in milliseconds of the last back press that showed the exit toast; it starts at 0, so
     * the first press always gets the toast because the elapsed time is far above 2000.
     */
    private long mExitTime;

    /**
     * Cart badge inside the most recently built mall view; it is assigned only in the rb4 branch
     * of switchView and in the rb4 branch of the foreground rebuild in onResume, and
     * getProductKindCountInCart writes into whatever it holds.
     */
    private TextView tv_productKindCount;

    /**
     * Local copy of the stored customer, reloaded from CustomerManager in dealLogicAfterInitView
     * and onResume; its Id goes into every request this class sends.
     */
    private CustomerInfo customerInfo;

    // Number of started activities, used to detect foreground/background switches
    private int activityCount = 0;
    /**
     * Static flag driven by activityCount in the lifecycle callbacks below: true once the count
     * leaves 0 and false when it returns to 0.
     */
    public static boolean isForeground = false;


    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_main);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        fl_container = findViewById(R.id.fl_container);
        rg_tabs = findViewById(R.id.rg_tabs);

        rb1 = findViewById(R.id.rb1);
        rb2 = findViewById(R.id.rb2);
        rb3 = findViewById(R.id.rb3);
        rb4 = findViewById(R.id.rb4);
        rb5 = findViewById(R.id.rb5);
    }

    @Override
    public void dealLogicAfterInitView() {
        // Makes the status bar fully transparent (alpha 0) and stops the root view from fitting
        // system windows, so tab content draws under the status bar; switchView repeats this on
        // every tab change.
        setTranslucentStatus(false);
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#00000000"));
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);

        // Every change of the checked tab goes through switchView, including programmatic ones
        // such as rb4.setChecked(true) in onResume.
        rg_tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switchView(checkedId);
            }
        });

        // The customer must be loaded before the uploads below, since both requests read
        // customerInfo.Id.
        getPermission();
        customerInfo = CustomerManager.getInstance(mContext).getCustomerInfo();

        uploadCustomerToken();

        // The push registration ID is cached under "RegistrationID". A cached non-empty value is
        // sent straight away; otherwise the push SDK is asked, its answer is cached even when
        // empty, and it is sent only if non-empty. For example, if the SDK has not registered yet,
        // an empty string is stored, nothing is sent, and the next launch asks the SDK again.
        String rid = (String) SPUtils.get(mContext, "RegistrationID", "");
        if (!rid.isEmpty()){
            addPushToken(rid);
            Log.i("JiGuangRid-Main", "addPushToken");
        } else {
            String Rid = JPushInterface.getRegistrationID(getApplicationContext());
            SPUtils.put(mContext, "RegistrationID", Rid);
            Log.i("JiGuangRid-Main", Rid);
            if (!Rid.isEmpty()){
                addPushToken(Rid);
                Log.i("JiGuangRid-Main", "addPushToken");
            }
        }

        // Builds the view for whichever tab is checked at startup. Each branch resets the message
        // selection (id 0, position -1) and the news selection, except that the message tab keeps
        // the message selection and the news tab keeps the news selection.
        if (rb1.isChecked()) {
            MainViewHolder mainViewHolder = new MainViewHolder(MainActivity.this);
            mainViewHolder.createView(R.layout.view_main, null);
            showView(mainViewHolder);

            MyApplication.selectedMessageClassId = 0;
            MyApplication.selectedMessageClassPosition = -1;

            MyApplication.selectedNewsClassId = 0;
            MyApplication.selectedNewsClassPosition = -1;
        }

        if (rb2.isChecked()) {
            MessageViewHolder messageViewHolder = new MessageViewHolder(MainActivity.this);
            messageViewHolder.createView(R.layout.view_message, null);
            showView(messageViewHolder);

            MyApplication.selectedNewsClassId = 0;
            MyApplication.selectedNewsClassPosition = -1;
        }

        if (rb3.isChecked()) {
            NewsViewHolder newsViewHolder = new NewsViewHolder(MainActivity.this);
            newsViewHolder.createView(R.layout.view_news, null);
            showView(newsViewHolder);

            MyApplication.selectedMessageClassId = 0;
            MyApplication.selectedMessageClassPosition = -1;
        }

        if (rb4.isChecked()) {
            MallViewHolder mallViewHolder = new MallViewHolder(MainActivity.this);
            mallViewHolder.createView(R.layout.view_mall, null);
            showView(mallViewHolder);

            MyApplication.selectedMessageClassId = 0;
            MyApplication.selectedMessageClassPosition = -1;

            MyApplication.selectedNewsClassId = 0;
            MyApplication.selectedNewsClassPosition = -1;
        }

        if (rb5.isChecked()) {
            MineViewHolder mineViewHolder = new MineViewHolder(MainActivity.this);
            mineViewHolder.createView(R.layout.view_mine, null);
            showView(mineViewHolder);

            MyApplication.selectedMessageClassId = 0;
            MyApplication.selectedMessageClassPosition = -1;

            MyApplication.selectedNewsClassId = 0;
            MyApplication.selectedNewsClassPosition = -1;
        }
    }

    @Override
    public void onClickEvent(View view) {

    }

    /**
     * Always builds a new holder and inflates its layout instead of reusing an earlier one, so
     * each tab switch reloads that tab from scratch; an id that matches no case leaves the
     * container unchanged.
     */
    public void switchView(int checkedId) {
        setTranslucentStatus(false);
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#00000000"));
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        // Clears both search-view flags so a tab never opens in a search state left over from
        // before.
        MyApplication.isShowProductSearchView = false;
        MyApplication.isShowAllSearchView = false;
        switch (checkedId) {
            case R.id.rb1:
                MainViewHolder mainViewHolder = new MainViewHolder(MainActivity.this);
                mainViewHolder.createView(R.layout.view_main, null);
                showView(mainViewHolder);

                MyApplication.selectedMessageClassId = 0;
                MyApplication.selectedMessageClassPosition = -1;

                MyApplication.selectedNewsClassId = 0;
                MyApplication.selectedNewsClassPosition = -1;
                break;

            case R.id.rb2:
                MessageViewHolder messageViewHolder = new MessageViewHolder(MainActivity.this);
                messageViewHolder.createView(R.layout.view_message, null);
                showView(messageViewHolder);

                MyApplication.selectedNewsClassId = 0;
                MyApplication.selectedNewsClassPosition = -1;
                break;

            case R.id.rb3:
                NewsViewHolder newsViewHolder = new NewsViewHolder(MainActivity.this);
                newsViewHolder.createView(R.layout.view_news, null);
                showView(newsViewHolder);

                MyApplication.selectedMessageClassId = 0;
                MyApplication.selectedMessageClassPosition = -1;
                break;

            case R.id.rb4:
                MallViewHolder mallViewHolder = new MallViewHolder(MainActivity.this);
                mallViewHolder.createView(R.layout.view_mall, null);
                showView(mallViewHolder);
                // The badge reference is taken from the new mall view before the count request, so
                // the response updates the badge that is on screen.
                tv_productKindCount = (TextView) mallViewHolder.findViewById(R.id.tv_productKindCount);

                MyApplication.selectedMessageClassId = 0;
                MyApplication.selectedMessageClassPosition = -1;

                MyApplication.selectedNewsClassId = 0;
                MyApplication.selectedNewsClassPosition = -1;

                getProductKindCountInCart();
                break;

            case R.id.rb5:
                setTranslucentStatus(false);
                StatusBarUtil.setStatusBarColor(this, Color.parseColor("#00000000"));
                StatusBarUtil.setRootViewFitsSystemWindows(this, false);
                MineViewHolder mineViewHolder = new MineViewHolder(MainActivity.this);
                mineViewHolder.createView(R.layout.view_mine, null);
                showView(mineViewHolder);

                MyApplication.selectedMessageClassId = 0;
                MyApplication.selectedMessageClassPosition = -1;

                MyApplication.selectedNewsClassId = 0;
                MyApplication.selectedNewsClassPosition = -1;
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the stored customer before getCustomerById, whose request uses its Id.
        customerInfo = CustomerManager.getInstance(mContext).getCustomerInfo();

        getCustomerById();
        // A back press in search results has unwound the product lists down to here
        MyApplication.isProductListSearch = false;

        // Checking rb4 fires the RadioGroup listener, so switchView builds the mall view and
        // requests the count; rb4 is then checked, so the block below runs as well.
        if (MyApplication.isGoMall) {
            rb4.setChecked(true);
            MyApplication.isGoMall = false;
        }

        if (rb4.isChecked()) {
            getProductKindCountInCart();

            // The return-to-mall flag is cleared only when the mall tab is the one showing.
            if (MyApplication.isReturnToMall) {
                MyApplication.isReturnToMall = false;
            }
        }

        if (rb5.isChecked()) {
            // The mine tab is rebuilt only when another screen has set isRefreshMinePage, and the
            // flag is consumed here.
            if (MyApplication.isRefreshMinePage) {
                MyApplication.isRefreshMinePage = false;

                MineViewHolder mineViewHolder = new MineViewHolder(MainActivity.this);
                mineViewHolder.createView(R.layout.view_mine, null);
                showView(mineViewHolder);

                MyApplication.selectedMessageClassId = 0;
                MyApplication.selectedMessageClassPosition = -1;

                MyApplication.selectedNewsClassId = 0;
                MyApplication.selectedNewsClassPosition = -1;
            }
        }

        // When MyApplication reports the app was not in the foreground, the current tab is rebuilt
        // once and the flag set back to true. The mine tab has no branch here; its refresh depends
        // only on isRefreshMinePage above.
        if (!MyApplication.isAppOnForeground) {
            MyApplication.isAppOnForeground = true;
            if (rb1.isChecked()) {
                MainViewHolder mainViewHolder = new MainViewHolder(MainActivity.this);
                mainViewHolder.createView(R.layout.view_main, null);
                showView(mainViewHolder);

                MyApplication.selectedMessageClassId = 0;
                MyApplication.selectedMessageClassPosition = -1;

                MyApplication.selectedNewsClassId = 0;
                MyApplication.selectedNewsClassPosition = -1;
            }

            if (rb2.isChecked()) {
                MessageViewHolder messageViewHolder = new MessageViewHolder(MainActivity.this);
                messageViewHolder.createView(R.layout.view_message, null);
                showView(messageViewHolder);

                MyApplication.selectedNewsClassId = 0;
                MyApplication.selectedNewsClassPosition = -1;
            }

            if (rb3.isChecked()) {
                NewsViewHolder newsViewHolder = new NewsViewHolder(MainActivity.this);
                newsViewHolder.createView(R.layout.view_news, null);
                showView(newsViewHolder);

                MyApplication.selectedMessageClassId = 0;
                MyApplication.selectedMessageClassPosition = -1;
            }

            if (rb4.isChecked()) {
                MallViewHolder mallViewHolder = new MallViewHolder(MainActivity.this);
                mallViewHolder.createView(R.layout.view_mall, null);
                showView(mallViewHolder);
                tv_productKindCount = (TextView) mallViewHolder.findViewById(R.id.tv_productKindCount);

                MyApplication.selectedMessageClassId = 0;
                MyApplication.selectedMessageClassPosition = -1;

                MyApplication.selectedNewsClassId = 0;
                MyApplication.selectedNewsClassPosition = -1;
            }
        }
    }

    /**
     * Posts the customer id and shows the returned number of product kinds on the badge: a Count
     * of 3 shows "3", and 0 or less hides the badge entirely. Request errors go to
     * showSystemError.
     */
    private void getProductKindCountInCart() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("customerId", "" + customerInfo.Id);
        OkHttpClientManager.postAsyn("http://app-service.example/AppService.svc/GetProductKindCountInCart", paramMap, new MyResultCallback<ProductKindCountInCartBean>() {
            @Override
            public void onError(Request request, Exception e) {
                showSystemError();
            }

            @Override
            public void onResponse(ProductKindCountInCartBean model) {
                Log.i("GetProductKindCount", model.toString());
                if (model.Count > 0) {
                    tv_productKindCount.setText("" + model.Count);
                    tv_productKindCount.setVisibility(View.VISIBLE);
                } else {
                    tv_productKindCount.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Registers the push registration ID for this customer with platform "1"; the response is only
     * logged and errors are ignored.
     */
    private void addPushToken(String rid) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("customerId", "" + customerInfo.Id);
        paramMap.put("registrationId", rid);
        paramMap.put("platform", "1");
        OkHttpClientManager.postAsyn("http://app-service.example/AppService.svc/AddPushToken", paramMap, new MyResultCallback<Code>() {

            @Override
            public void onResponse(final Code response) {
                Log.i(className, response.toString());
            }

            @Override
            public void onError(Request request, Exception e) {

            }
        });
    }

    /**
     * Sends DeviceUtils' unique ID as this customer's token. getCustomerById later compares the
     * server's stored token with the same value to decide whether the account has moved to another
     * device.
     */
    private void uploadCustomerToken() {
        String token = DeviceUtils.getUniqueId(mContext);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("customerId", "" + customerInfo.Id);
        paramMap.put("token", token);
        OkHttpClientManager.postAsyn("https://app-service.example/AppService.svc/UploadCustomerToken", paramMap, new MyResultCallback<Code>() {

            @Override
            public void onResponse(final Code response) {
                Log.i(className, response.toString());
            }

            @Override
            public void onError(Request request, Exception e) {

            }
        });
    }

    /**
     * The container holds only one tab view at a time; passing null just empties it.
     */
    private void showView(BaseViewHolder viewHolder) {
        fl_container.removeAllViews();
        if (viewHolder != null) {
            fl_container.addView(viewHolder.getRootView());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back press is handled, so holding the key does not trigger
        // exit repeatedly. Returning true consumes the event, so the default back handling never
        // finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        // A press at t=10000 shows the toast and records 10000; a press at 11500 is 1500 ms later,
        // not above 2000, so ExitManager exits; a press at 13000 would instead show the toast
        // again and reset the time.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            ExitManager.getInstance().exit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shared request code for both permission requests below; no onRequestPermissionsResult
     * appears in this class.
     */
    private final int SDK_PERMISSION_REQUEST = 127;

    private void getPermission() {
        // Runtime checks apply from API 23 (M) onward. When both permissions are missing, two
        // separate requests are made with the same code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(MainActivity.this,
                        new String[]{Manifest.permission.CAMERA},
                        SDK_PERMISSION_REQUEST);
            }
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(MainActivity.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        SDK_PERMISSION_REQUEST);
            }
        }
    }

    /**
     * Posts the customer id, platform "1", device model and app version. In the callback, Code 0
     * counts as success; any other code logs the user out.
     */
    private void getCustomerById() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("id", "" + customerInfo.Id);
        paramMap.put("platform", "1");
        paramMap.put("mobileType", AppUtils.getSystemModel());
        paramMap.put("version", AppUtils.getVersionName(mContext));
        OkHttpClientManager.postAsyn("http://app-service.example/AppService.svc/GetCustomerById", paramMap, new MyResultCallback<CustomerInfo>() {
            @Override
            public void onError(Request request, Exception e) {
                showSystemError();
            }

            @Override
            public void onResponse(CustomerInfo customerInfo) {
                Log.i("GetCustomerById", customerInfo.toString());
                if (customerInfo.Code == 0) {
                    String token = DeviceUtils.getUniqueId(mContext);
                    // A non-null server token that differs from this device's unique ID means the
                    // account is active elsewhere. The stored customer is cleared, the IM client
                    // logged out and its flag reset, the login screen started, and the app exited.
                    // The return skips the IM login and save below. A null token skips this check.
                    if (customerInfo.Token != null) {
                        if (!customerInfo.Token.equals(token)) {
                            showToast("您的账号已在其他设备登录,请重新登录");
                            CustomerManager.getInstance(mContext).clearCustomerInfo();

                            JMessageClient.logout();
                            MyApplication.isJiGuangImLogin = false;

                            Intent loginIntent = new Intent(mContext, LoginActivity.class);
                            startActivity(loginIntent);

                            ExitManager.getInstance().exit();
                            finish();
                            return;
                        }
                    }

                    // The IM login runs before the response is stored, using the fresh record's
                    // Mobile.
                    loginIm(customerInfo);

                    CustomerManager.getInstance(mContext).setCustomerInfo(customerInfo);

                    // Any of an empty Address or a zero province, city or area id opens
                    // PerfectCustomerInfoActivity. Because this runs on every resume, the prompt
                    // returns until all four are filled in.
                    if (customerInfo.Address.isEmpty() || customerInfo.ProvinceId == 0
                            || customerInfo.CityId == 0 || customerInfo.AreaId == 0) {
                        Intent intent = new Intent(mContext, PerfectCustomerInfoActivity.class);
                        startActivity(intent);
                    }
                } else {
                    // A non-zero Code takes the same logout path as the token mismatch, with a
                    // toast saying the account info could not be fetched.
                    showToast("获取账号信息失败,请重新登录");
                    CustomerManager.getInstance(mContext).clearCustomerInfo();

                    JMessageClient.logout();
                    MyApplication.isJiGuangImLogin = false;

                    Intent loginIntent = new Intent(mContext, LoginActivity.class);
                    startActivity(loginIntent);

                    ExitManager.getInstance().exit();
                    finish();
                }
            }
        });
    }

    private void loginIm(CustomerInfo customerInfo){
        // At most one login starts while the flag is false, and only responseCode 0 sets it. A
        // failed login leaves the flag false, so the next onResume tries again.
        if (!MyApplication.isJiGuangImLogin){
            JMessageClient.login(customerInfo.Mobile, "123456", new BasicCallback() {
                @Override
                public void gotResult(int responseCode, String responseMessage) {
                    Log.i("JiGuangLoginResult", "" + responseCode);
                    if(responseCode == 0){
                        MyApplication.isJiGuangImLogin = true;
                    }
                }
            });
        }
    }

    /**
     * 应用是否处于前台
     */
    @Override
    public boolean isAppOnForeground() {
        //Returns a list of application processes that are running on the device
        ActivityManager mActivityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        // A null process list counts as background. Otherwise the app is foreground only if a
        // process named after this package reports IMPORTANCE_FOREGROUND.
        List<ActivityManager.RunningAppProcessInfo> appProcesses = mActivityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            //The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts activities started minus activities stopped. When a start arrives with the count at
     * 0, the app is treated as coming back to the foreground and the checked tab is rebuilt with
     * the same selection resets as switchView. Its mall branch does not reassign
     * tv_productKindCount.
     */
    private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (activityCount == 0) {
                isForeground = true;

                if (rb1.isChecked()) {
                    MainViewHolder mainViewHolder = new MainViewHolder(MainActivity.this);
                    mainViewHolder.createView(R.layout.view_main, null);
                    showView(mainViewHolder);

                    MyApplication.selectedMessageClassId = 0;
                    MyApplication.selectedMessageClassPosition = -1;

                    MyApplication.selectedNewsClassId = 0;
                    MyApplication.selectedNewsClassPosition = -1;
                }

                if (rb2.isChecked()) {
                    MessageViewHolder messageViewHolder = new MessageViewHolder(MainActivity.this);
                    messageViewHolder.createView(R.layout.view_message, null);
                    showView(messageViewHolder);

                    MyApplication.selectedNewsClassId = 0;
                    MyApplication.selectedNewsClassPosition = -1;
                }

                if (rb3.isChecked()) {
                    NewsViewHolder newsViewHolder = new NewsViewHolder(MainActivity.this);
                    newsViewHolder.createView(R.layout.view_news, null);
                    showView(newsViewHolder);

                    MyApplication.selectedMessageClassId = 0;
                    MyApplication.selectedMessageClassPosition = -1;
                }

                if (rb4.isChecked()) {
                    MallViewHolder mallViewHolder = new MallViewHolder(MainActivity.this);
                    mallViewHolder.createView(R.layout.view_mall, null);
                    showView(mallViewHolder);

                    MyApplication.selectedMessageClassId = 0;
                    MyApplication.selectedMessageClassPosition = -1;

                    MyApplication.selectedNewsClassId = 0;
                    MyApplication.selectedNewsClassPosition = -1;
                }

                if (rb5.isChecked()) {
                    MineViewHolder mineViewHolder = new MineViewHolder(MainActivity.this);
                    mineViewHolder.createView(R.layout.view_mine, null);
                    showView(mineViewHolder);

                    MyApplication.selectedMessageClassId = 0;
                    MyApplication.selectedMessageClassPosition = -1;

                    MyApplication.selectedNewsClassId = 0;
                    MyApplication.selectedNewsClassPosition = -1;
                }
            }

            // The increment comes after the check, so the check sees the count from before this
            // start; two starts followed by two stops bring it back to 0 and arm the rebuild
            // again.
            activityCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Reaching 0 means the last started activity has stopped, which marks the app as
            // background until the next start.
            activityCount--;
            if (activityCount == 0) {
                isForeground = false;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };
}
