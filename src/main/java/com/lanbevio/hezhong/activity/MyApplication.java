/*
 * Application subclass that runs once per process: onCreate records the live instance, builds the
 * thumbnail directory path, fetches the vibrator service, starts Bugly crash reporting and
 * registers itself for JMessage events so that a notification click opens the chat screen. Most of
 * the class is public static fields that screens share as flags, list selections and search keys.
 * They last only as long as the process and have no synchronization.
 */
package com.lanbevio.hezhong.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Vibrator;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.LoginStateChangeEvent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.NotificationClickEvent;
import cn.jpush.im.android.api.model.Conversation;

import com.tencent.bugly.crashreport.CrashReport;
import com.lanbevio.hezhong.activity.Chat.ChatActivity;
import com.lanbevio.hezhong.service.LocationService;
import com.lanbevio.hezhong.utili.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends MultiDexApplication {

    /**
     * Holds a plainly constructed object until onCreate replaces it with the instance the system
     * created. getInstance returns whichever is current, so callers should not rely on it before
     * onCreate has run.
     */
    public static MyApplication myApplication = new MyApplication();
    public static String THUMP_PICTURE_DIR;
    public LocationService locationService;
    public Vibrator mVibrator;
    /**
     * Built once when the class loads, from the external storage root plus an image subfolder.
     */
    public static String photoSavePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/image/";

    public static List<String> forAddFriend = new ArrayList<>();
    public static int unReadMsgCount = 0;


    public static List<Long> hasAtMeList = new ArrayList<>();

    public static List<Long> hasAtAllList = new ArrayList<>();

    public static int selectedMessageClassId = 0;
    /**
     * -1 means no list position is selected yet, while the matching class id starts at 0.
     */
    public static int selectedMessageClassPosition = -1;

    public static int selectedNewsClassId = 0;
    public static int selectedNewsClassPosition = -1;

    /**
     * Set true by StartAdActivity just before it opens a product detail page from the launch
     * poster.
     */
    public static boolean isPosterJump = false;


    public static boolean isReturnToMall = false;

    public static boolean hasAddConversation = false;

    public static boolean clearChatRecord = false;

    public static Conversation delConversation;


    public static boolean isShowProductSearchView = false;
    public static boolean isProductListSearch = false;
    public static String productSearchKey = "";

    public static boolean isShowMessageSearchView = false;
    public static String messageSearchKey = "";

    public static boolean isShowNewsSearchView = false;
    public static String newsSearchKey = "";

    public static boolean isShowAllSearchView = false;
    public static String allSearchKey = "";

    public static boolean isJiGuangImLogin = false;

    public static boolean isCustomerInfoEdit = true;

    public static boolean isRefreshMinePage = false;

    public static boolean isSuspendPosterShow = false;

    public static boolean isAppOnForeground = true;

    public static boolean isAgreement = false;

    public static boolean isRefreshAddress = false;

    public static boolean isGoMall = false;


    @Override
    public void onCreate() {
        super.onCreate();
        myApplication = this;
        // A path string under the app's private files directory, the files directory plus
        // "/hezhong". Nothing here creates the folder.
        THUMP_PICTURE_DIR = myApplication.getFilesDir().getAbsolutePath() + "/hezhong";
        mVibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        initBugly();
        // The library delivers each event to the onEvent overload below whose parameter type
        // matches it.
        JMessageClient.registerEventReceiver(this);
    }


    public static MyApplication getInstance() {
        return myApplication;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs secondary dex files in attachBaseContext, which runs before onCreate and before
        // classes outside the main dex are needed.
        MultiDex.install(this);
    }

    private void initBugly() {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
        strategy.setAppVersion(AppUtils.getVersionName(myApplication));
        strategy.setAppPackageName(myApplication.getPackageName());
        // Bugly waits 20000 ms, that is 20 seconds after startup, before it sends reports.
        strategy.setAppReportDelay(20000);

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true, strategy);
    }

    /**
     * 点击通知时打开聊天页
     *
     * @param event
     */
    public void onEvent(NotificationClickEvent event) {
        // The start comes from the application context rather than an activity, so
        // FLAG_ACTIVITY_NEW_TASK is required or startActivity throws. No extras from the event are
        // passed to ChatActivity.
        Intent notificationIntent = new Intent(myApplication, ChatActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        myApplication.startActivity(notificationIntent);
    }


    /**
     * 处理 LoginStateChanged
     *
     * @param event
     */

    public void onEvent(LoginStateChangeEvent event) {
        LoginStateChangeEvent.Reason reason = event.getReason();
        event.getMyInfo();
        switch (reason) {
            case user_password_change:
                break;
            case user_logout:
                break;
            case user_deleted:
                break;
        }


    }

    public void onEvent(MessageEvent event) {
    }

}
