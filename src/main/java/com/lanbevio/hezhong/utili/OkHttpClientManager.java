/*
 * Sends every request as an asynchronous form POST through one shared OkHttpClient, and reports
 * back through a Handler on the main looper, so onResponse and onError always run on the UI
 * thread. postAsyn builds the body, passes the URL through serverUrl, and in onResponse turns
 * non-2xx codes, read or parse failures and null Gson results into errors. A callback whose mType
 * is String gets the raw body; any other type is parsed with Gson.
 */
package com.lanbevio.hezhong.utili;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.lanbevio.hezhong.activity.BaseActivity;

import java.io.IOException;
import java.util.Map;

/**
 * 网络请求：以表单POST提交，返回的Json用Gson解析，结果在主线程回调。
 * 设置了系统属性 hezhong.server（如 http://127.0.0.1:8090）时，所有请求改发到该地址，路径、参数不变。
 */
public class OkHttpClientManager {

    private static final OkHttpClient mOkHttpClient = new OkHttpClient();
    private static final Handler mDelivery = new Handler(Looper.getMainLooper());
    private static final Gson mGson = new Gson();

    /**
     * 异步的post请求
     */
    public static <T> void postAsyn(String url, Map<String, String> params, final BaseActivity.MyResultCallback<T> callback) {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        // Fields are added in the map's iteration order.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        // request is final so the callbacks can hand this same Request to onError.
        final Request request = new Request.Builder().url(serverUrl(url)).post(builder.build()).build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request req, IOException e) {
                sendFailedCallback(request, e, callback);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    String body = response.body().string();
                    // Compared by identity, so only a callback typed exactly as String skips Gson.
                    if (callback.mType == String.class) {
                        // The cast is unchecked; it holds because mType is String here.
                        sendSuccessCallback((T) body, callback);
                    } else {
                        T result = mGson.fromJson(body, callback.mType);
                        // Gson returns null for an empty body, so this turns an empty reply into
                        // an error instead of a null result.
                        if (result == null) {
                            throw new IOException("empty response");
                        }
                        sendSuccessCallback(result, callback);
                    }
                } catch (Exception e) {
                    sendFailedCallback(request, e, callback);
                }
            }
        });
    }

    private static HttpUrl serverUrl(String url) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        // Read on every request, so setting or clearing the property takes effect from the next
        // call.
        String server = System.getProperty("hezhong.server");
        if (server == null || server.isEmpty()) {
            return httpUrl;
        }
        HttpUrl target = HttpUrl.parse(server);
        // Only scheme, host and port are replaced; the path, query and fragment of the original
        // url are kept.
        return httpUrl.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }

    private static <T> void sendFailedCallback(final Request request, final Exception e, final BaseActivity.MyResultCallback<T> callback) {
        // Both senders post to the main-looper Handler, so callback code may touch views directly.
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
            }
        });
    }

    private static <T> void sendSuccessCallback(final T result, final BaseActivity.MyResultCallback<T> callback) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(result);
            }
        });
    }
}
