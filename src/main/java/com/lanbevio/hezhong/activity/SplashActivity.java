/*
 * Launch screen that decides where the user goes next. On the first connected resume it asks the
 * server for the newest version; if that version code is higher than the installed one, it
 * requests storage permission and shows a download dialog. Otherwise, or when the check fails or
 * the dialog is cancelled, init runs. init sends logged-in users through a 2-second pause and a
 * base-config request that opens StartAdActivity for an unseen poster or else MainActivity. Other
 * users go to LoginActivity. The navigation steps are driven by message codes sent to the handler.
 */
package com.lanbevio.hezhong.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.allenliu.versionchecklib.callback.APKDownloadListener;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.squareup.okhttp.Request;
import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.activity.Login.LoginActivity;
import com.lanbevio.hezhong.entity.BaseConfigBean;
import com.lanbevio.hezhong.entity.VersionBean;
import com.lanbevio.hezhong.manager.CustomerManager;
import com.lanbevio.hezhong.utili.AppUtils;
import com.lanbevio.hezhong.utili.ExitManager;
import com.lanbevio.hezhong.utili.NetUtils;
import com.lanbevio.hezhong.utili.OkHttpClientManager;
import com.lanbevio.hezhong.utili.SPUtils;
import com.lanbevio.hezhong.utili.StatusBarUtil;
import com.lanbevio.hezhong.utili.ToastUtils;

import java.io.File;
import java.util.HashMap;

public class SplashActivity extends Activity {


    private Context context;
    private ImageView iv_splash;

    /**
     * True only until the first connected resume. Later resumes skip the version check and call
     * init directly.
     */
    private boolean isCheckUpdate = true;

    /**
     * Message codes understood by the handler below.
     */
    private static final int go_main = 0;
    private static final int go_update = 1;
    private static final int update_fail = 3;
    private static final int go_login = 4;

    private ProgressDialog pd;

    private String url = "";


    /**
     * Created on the main thread, so messages are handled there and may start activities and touch
     * views. go_main arrives 2000 ms after init for logged-in users.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case go_main:
                    getBaseConfig();
                    break;
                case go_update:
                    checkPermission();
                    break;
                case go_login:
                    goLogin();
                    break;
                case update_fail:
                    // Shows a toast, closes the progress dialog if one exists, and continues to
                    // the home screen without updating.
                    ToastUtils.showShortToast(context, "更新失败，请稍后重试");
                    if (pd != null)
                        pd.dismiss();
                    goMain();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        context = this;

        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#00000000"));
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        // 添加Activity到堆栈
        ExitManager.getInstance().addActivity(this);

        iv_splash = (ImageView) this.findViewById(R.id.iv_splash);
    }

    @Override
    protected void onResume() {
        super.onResume();



        // Without a connection, NoNetActivity opens and nothing else happens here. When the user
        // comes back, onResume runs again and retries, still doing the version check if it has not
        // run yet.
        if (NetUtils.isConnected(context)) {
            if (isCheckUpdate) {
                // Cleared before the request goes out, so a resume during the request calls init
                // instead of starting a second check.
                isCheckUpdate = false;


                checkUpdate();
            } else {
                init();
            }
        } else {
            startActivity(new Intent(context, NoNetActivity.class));
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 检测是否有新版本
     */
    private void checkUpdate() {

        String versionUrl = "http://api.app.example/AppService.svc/GetVersionApp";
        // 模拟表单
        HashMap<String, String> map = new HashMap<>();
        // A network error, a non-zero Code or a version that is not newer all end in init. Only a
        // newer version leads to the update path.
        BaseActivity.MyResultCallback<VersionBean> callback = new BaseActivity.MyResultCallback<VersionBean>() {
            @Override
            public void onError(Request request, Exception e) {
                init();
            }

            @Override
            public void onResponse(VersionBean response) {
                Log.i("GetVersionApp", response.toString());
                if (response.Code == 0) {
                    // The download address is saved before the comparison, and goUpdate reads it
                    // later.
                    url = response.Url;
                    // Compares integer version codes. For example, a server Version of 12 against
                    // an installed 11 triggers the update, while 11 or lower continues to init.
                    if (response.Version > AppUtils.getVersionCode(context)) {
                        handler.sendEmptyMessage(go_update);
                    } else {
                        init();
                    }
                } else {
                    init();
                }
            }
        };

        OkHttpClientManager.postAsyn(versionUrl, map, callback);


    }

    private void init() {


        // Logged-in users stay on the splash image for 2000 ms before the config request, and
        // everyone else goes to login at once.
        if (CustomerManager.getInstance(this).getIsLogin())
            handler.sendEmptyMessageDelayed(go_main, 2000);
        else
            handler.sendEmptyMessage(go_login);

    }

    /**
     * 启动时获取数据配置
     */
    private void getBaseConfig() {
        String configUrl = "http://api.app.example/AppService.svc/GetBaseConfig";
        // 模拟表单
        HashMap<String, String> map = new HashMap<>();
        BaseActivity.MyResultCallback<BaseConfigBean> callback = new BaseActivity.MyResultCallback<BaseConfigBean>() {
            @Override
            public void onError(Request request, Exception e) {
                goMain();
            }

            @Override
            public void onResponse(BaseConfigBean bean) {
                Log.i("GetBaseConfig", bean.toString());
                if (bean.Code == 0) {
                    // The poster path itself is the preference key. StartAdActivity stores true
                    // under it when the poster is tapped, so a poster shows on every launch until
                    // it has been tapped once, and a new poster path shows again.
                    if (!(boolean) SPUtils.get(context, bean.PosterUrl, false)) {
                        Intent intent = new Intent(context, StartAdActivity.class);
                        intent.putExtra("BaseConfigBean", bean);
                        // This activity is not finished here and stays below StartAdActivity.
                        startActivity(intent);
                    } else {
                        goMain();
                    }
                } else {
                    goMain();
                }

            }
        };
        OkHttpClientManager.postAsyn(configUrl, map, callback);

    }

    /**
     * 跳转到首页
     */
    private void goMain() {
        startActivity(new Intent(context, MainActivity.class));
    }

    /**
     * 跳转到登录页
     */
    private void goLogin() {
        startActivity(new Intent(context, LoginActivity.class));
    }

    private String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private void checkPermission() {

        // Runtime permission is only requested on API 23 and above. Earlier versions grant it at
        // install, so the download starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //有权限没有通过，需要申请
            if (ContextCompat.checkSelfPermission(this, permissions[0])
                    != PackageManager.PERMISSION_GRANTED) {
                startRequestPermission();
                // The flow continues in onRequestPermissionsResult once the user answers the
                // prompt.
                return;

            } else {
                goUpdate();
            }
        } else {
            goUpdate();
        }
    }

    private void startRequestPermission() {
        // Request code 321 must match the value checked in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, permissions, 321);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 321 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On denial, a toast appears when the system will no longer show the prompt, and the
            // splash closes when a rationale could still be shown. Neither branch calls init or
            // goUpdate.
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                if (!shouldShowRequestPermissionRationale(permissions[0])) {
                    ToastUtils.showShortToast(this, "权限申请已拒绝,请手动打开获取存储空间权限");
                } else {
                    finish();
                }
            } else {
                goUpdate();
            }


        }
    }

    private void goUpdate() {
        // Builds a download-only dialog for the address saved by checkUpdate.
        DownloadBuilder builder = AllenVersionChecker
                .getInstance()
                .downloadOnly(
                        UIData.create().setDownloadUrl(this.url)
                                .setContent("检测到新版本,是否更新?")
                                .setTitle("更新提示"));
        builder.setApkDownloadListener(new APKDownloadListener() {
            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onDownloadSuccess(File file) {

            }

            @Override
            public void onDownloadFail() {

            }
        });
        // Cancelling the dialog returns to the normal launch path through init.
        builder.setOnCancelListener(() -> init());
        // The package is downloaded again even if a copy was fetched before.
        builder.setForceRedownload(true);
        builder.executeMission(context);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls exit on ExitManager, the same manager that onCreate registered this activity with.
        ExitManager.getInstance().exit();
    }


}
