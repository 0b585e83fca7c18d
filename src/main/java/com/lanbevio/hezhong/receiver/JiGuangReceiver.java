/*
 * Handles broadcasts from the JPush SDK, told apart by their action strings. Each one is logged
 * with a dump of its extras. A sound plays when a notification arrives, and a tapped notification
 * opens a news detail screen built from the JSON in its extras. onReceive dispatches on the
 * action, printBundle formats the extras for the log, and clickNotification parses the extra JSON
 * with Gson and branches on its type. All of the work runs inside one try/catch, so a bad bundle
 * or payload is logged rather than thrown out of the receiver.
 */
package com.lanbevio.hezhong.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.lanbevio.hezhong.activity.News.NewsDetailActivity;
import com.lanbevio.hezhong.entity.NewsBean;
import com.lanbevio.hezhong.entity.NotificationBean;
import com.lanbevio.hezhong.utili.SoundHelper;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class JiGuangReceiver extends BroadcastReceiver {
    private static final String TAG = "JiGuangReceiver";


    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            // printBundle runs for every broadcast before the dispatch, so a null extras bundle
            // throws here and lands in the catch below.
            Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ",extras: " + printBundle(bundle));

            // Comparing with the constant first means a null action falls through to the final
            // else.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
                Log.i("JiGuangRid-Receiver", regId);
            } else if ("cn.jpush.android.EXTRA".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收extras : " + bundle.getString("cn.jpush.android.EXTRA"));
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                // The sound plays on arrival, before the user opens anything.
                SoundHelper.get().playVoice();
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户点击打开了通知");

                clickNotification(context, bundle);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            // Also catches Gson parse errors and the NullPointerException from a null notification
            // type raised inside clickNotification.
            Log.e(TAG, "[MyReceiver] onReceive failed", e);
        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // Typed getters are used for the int and boolean keys; any other key is printed through
        // get(key).
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // Missing or empty extra JSON adds nothing to the dump.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }
                try {
                    // Each JSON key gets its own line; for example {"a":"1","b":"2"} produces two
                    // lines, one for a - 1 and one for b - 2.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // A parse failure only skips this key; the remaining keys are still appended.
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }


    private void clickNotification(Context context, Bundle bundle) {

        String extras = bundle.getString("cn.jpush.android.EXTRA");

        // Without extra JSON there is nothing to open, so the tap is ignored.
        if (extras == null || extras.isEmpty()) {

            return;
        }

        // Malformed JSON throws here, and onReceive catches it.
        NotificationBean bean = new Gson().fromJson(extras, NotificationBean.class);

        // A null type throws when the switch runs. Only one case label is handled; any other type
        // opens nothing.
        switch (bean.type) {
            case "资讯":
                NewsBean newsBean = new NewsBean();
                // The notification's value becomes the Url that NewsDetailActivity receives under
                // the "NewsBean" extra.
                newsBean.Url = bean.value;

                Intent intent = new Intent(context,NewsDetailActivity.class);
                intent.putExtra("NewsBean", newsBean);
                // Needed because a receiver's Context is not an Activity, and starting an activity
                // from such a Context requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
        }

    }


}
