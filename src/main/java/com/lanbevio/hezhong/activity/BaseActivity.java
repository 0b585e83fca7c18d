/*
 * Base activity for the app's screens, holding the setup and helpers they share. onCreate sets the
 * shared context, the pull-to-refresh header and the list footer, and registers the activity with
 * ExitManager. It then calls four abstract hooks in a fixed order: setContentLayout,
 * dealLogicBeforeInitView, initView, dealLogicAfterInitView. Subclasses therefore bind their views
 * before any later hook touches them. It also offers toast and dialog helpers, two independent
 * loading dialogs, a dialer shortcut, keyboard and status-bar helpers, and a background bitmap
 * fetch that reports on the main thread. MyResultCallback captures a JSON target type from its
 * anonymous subclass.
 */
package com.lanbevio.hezhong.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.internal.$Gson$Types;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.manager.CustomerManager;
import com.lanbevio.hezhong.utili.ExitManager;
import com.lanbevio.hezhong.utili.LoadingDialog;
import com.lanbevio.hezhong.widgets.PtrClassicHeader;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Activity的父类
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set to this activity in onCreate; the header, footer and dialogs are all built with it, so
     * it is null until onCreate runs.
     */
    protected Context mContext;

    /**
     * Fully qualified runtime name of the concrete subclass, not of BaseActivity.
     */
    protected String className;

    /**
     * 下拉刷新的头部
     */
    protected PtrClassicHeader header;

    /**
     * 列表底部"没有更多数据了"
     */
    protected View view;

    /**
     * Current loading dialog; replaced on every show and set to null on dismiss, so at most one is
     * referenced at a time.
     */
    private LoadingDialog loadingDialog;

    /**
     * Second loading dialog with its own show/dismiss pair; dismissing one never touches the
     * other.
     */
    private LoadingDialog redPacketDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned first because the header and the footer inflation on the next lines use it.
        mContext = this;
        className = getClass().getName();
        header = new PtrClassicHeader(mContext);
        // Inflated with a null parent, so the footer is attached nowhere here; subclasses add it
        // to their own lists.
        view = LayoutInflater.from(mContext).inflate(R.layout.view_footer, null);
        // 添加Activity到堆栈
        ExitManager.getInstance().addActivity(this);

        // These hooks run in this order on every creation; setContentLayout must set the layout
        // and bind views, since the later hooks read bound fields.
        setContentLayout();
        dealLogicBeforeInitView();
        initView();
        dealLogicAfterInitView();
    }

    public abstract void setContentLayout();

    public abstract void dealLogicBeforeInitView();

    public abstract void initView();

    public abstract void dealLogicAfterInitView();

    public abstract void onClickEvent(View v);

    @Override
    protected void onStop() {
        super.onStop();
        // 进入后台，回到首页时刷新
        if (!isAppOnForeground()) {
            // Cleared only when no process of this package is at foreground importance, so moving
            // between the app's own activities leaves the flag untouched.
            MyApplication.isAppOnForeground = false;
        }
    }

    /**
     * 应用是否处于前台
     */
    public boolean isAppOnForeground() {
        ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // A null process list is treated as being in the background.
        if (processes == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Matches by process name equal to the package name, so the app's processes with other
            // names are not counted.
            if (process.processName.equals(getPackageName())
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    public void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    public void showSystemError() {
        showToast("系统异常，请稍后重试");
    }

    public void showFailedDialog(String msg) {
        new AlertDialog.Builder(mContext)
                .setMessage(msg)
                .setPositiveButton("确定", null)
                .show();
    }

    public void showProgressDialog() {
        // Any earlier dialog is dismissed and dropped first, so a repeated call never leaves an
        // unreferenced one on screen.
        dismissProgressDialog();
        loadingDialog = new LoadingDialog(mContext, R.drawable.animation_loading);
        try {
            loadingDialog.show();
        } catch (WindowManager.BadTokenException e) { // Activity finished.
            // show() throws this when the activity window is no longer valid; the failed dialog is
            // not showing, so the next dismiss just clears the reference.
            e.printStackTrace();
        }
    }

    /**
     * 取消dialog
     */
    public void dismissProgressDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next show starts fresh.
        loadingDialog = null;
    }

    public void showRedPacketProgressDialog() {
        dismissRedPacketProgressDialog();
        redPacketDialog = new LoadingDialog(mContext, R.drawable.animation_loading);
        try {
            redPacketDialog.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    public void dismissRedPacketProgressDialog() {
        if (redPacketDialog != null && redPacketDialog.isShowing()) {
            redPacketDialog.dismiss();
        }
        redPacketDialog = null;
    }

    /**
     * 联系客服：拨打客服专员电话
     */
    public void callCustomerService() {
        CustomerManager manager = CustomerManager.getInstance(mContext);
        // When not logged in the number is empty and the dialer opens with no number filled in.
        String mobile = manager.getIsLogin() ? manager.getCustomerInfo().ServiceOfficerMobile : "";
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile)));
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard() {
        // Sets the window mode so the keyboard stays hidden on later focus changes, then hides it
        // now if a view holds focus; with no focused view only the mode changes.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * 设置状态栏透明
     */
    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Only the translucent-status bit is set or cleared; every other window flag keeps its
        // value.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * 在子线程中下载图片，在主线程中回调
     */
    public void fetchBySync(final String url, final IBitmapCallback callback) {
        // Picasso's get() blocks, so the load runs on a new thread, and the callback is always
        // posted back to the main thread so it may touch views.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                // Any load exception is printed and leaves bitmap null, so errors and empty
                // results both end in onBitmapFailed.
                try {
                    bitmap = Picasso.with(mContext).load(url).get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final Bitmap result = bitmap;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            callback.onBitmapFailed();
                        } else {
                            callback.onBitmapLoaded(result);
                        }
                    }
                });
            }
        }).start();
    }

    public interface IBitmapCallback {
        void onBitmapFailed();

        void onBitmapLoaded(Bitmap bitmap);
    }

    /**
     * 网络请求的回调，T为服务器返回的Json解析成的类型
     */
    public static abstract class MyResultCallback<T> {

        /**
         * Canonical form of the type argument T, captured once at construction.
         */
        public Type mType;

        public MyResultCallback() {
            // Works only from a subclass that fixes T. For example, new
            // MyResultCallback<CustomerInfo>() {} gives a ParameterizedType whose first argument
            // is CustomerInfo. A subclass without a type argument gives a plain Class, and the
            // constructor throws.
            Type superclass = getClass().getGenericSuperclass();
            if (superclass instanceof Class) {
                throw new RuntimeException("Missing type parameter.");
            }
            mType = $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
        }

        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);
    }
}
