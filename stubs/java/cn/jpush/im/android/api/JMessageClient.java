// Stand-in for the JMessage messaging and sign-in service (not rebuilt): a local sign-in that lets the app run.
package cn.jpush.im.android.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

public class JMessageClient {
    private static UserInfo myInfo;

    /** Signs the user in when both names are given, and answers on the main thread. */
    public static void login(String userName, String password, BasicCallback callback) {
        boolean ok = !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password);
        if (ok) myInfo = new UserInfo(userName);
        new Handler(Looper.getMainLooper()).post(() ->
                callback.gotResult(ok ? 0 : 1, ok ? "Success" : "user name or password is empty"));
    }

    public static void logout() {
        myInfo = null;
    }
}
