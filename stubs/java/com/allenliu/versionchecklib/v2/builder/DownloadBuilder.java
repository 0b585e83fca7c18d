// Stand-in for the AllenVersionChecker library (v2): asks in a dialog, downloads the APK over HTTP and hands it to the installer.
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.allenliu.versionchecklib.callback.APKDownloadListener;
import com.allenliu.versionchecklib.v2.callback.OnCancelListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadBuilder {
    private final UIData uiData;
    private final Handler main = new Handler(Looper.getMainLooper());
    private APKDownloadListener apkDownloadListener;
    private OnCancelListener onCancelListener;
    private boolean forceRedownload;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public DownloadBuilder setApkDownloadListener(APKDownloadListener listener) {
        apkDownloadListener = listener;
        return this;
    }

    public DownloadBuilder setOnCancelListener(OnCancelListener listener) {
        onCancelListener = listener;
        return this;
    }

    /** When false, an APK already downloaded from the same URL is reported at once. */
    public DownloadBuilder setForceRedownload(boolean forceRedownload) {
        this.forceRedownload = forceRedownload;
        return this;
    }

    public void executeMission(Context context) {
        new AlertDialog.Builder(context)
                .setTitle(uiData.title)
                .setMessage(uiData.content)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> download(context.getApplicationContext()))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    if (onCancelListener != null) onCancelListener.onCancel();
                })
                .show();
    }

    private void download(Context context) {
        File dir = context.getExternalFilesDir(null);
        String name = Uri.parse(String.valueOf(uiData.downloadUrl)).getLastPathSegment();
        File file = new File(dir != null ? dir : context.getCacheDir(),
                name != null && name.endsWith(".apk") ? name : "update.apk");
        if (!forceRedownload && file.exists()) {
            downloaded(context, file);
            return;
        }
        // As the app's OkHttpClientManager does: with hezhong.server set, the download goes there, path unchanged.
        String server = System.getProperty("hezhong.server");
        Uri target = server == null || server.isEmpty() ? null : Uri.parse(server);
        String url = target == null ? uiData.downloadUrl : Uri.parse(uiData.downloadUrl).buildUpon()
                .scheme(target.getScheme()).encodedAuthority(target.getEncodedAuthority()).build().toString();
        new Thread(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                    throw new IOException("HTTP " + connection.getResponseCode());
                long total = connection.getContentLengthLong(), done = 0;
                int last = -1;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        int percent = total > 0 ? (int) (done * 100 / total) : last;
                        if (percent != last) report(() -> apkDownloadListener.onDownloading(percent));
                        last = percent;
                    }
                }
                downloaded(context, file);
            } catch (IOException e) {
                file.delete();
                report(() -> apkDownloadListener.onDownloadFail());
                main.post(() -> {
                    Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                    if (onCancelListener != null) onCancelListener.onCancel();
                });
            } finally {
                if (connection != null) connection.disconnect();
            }
        }).start();
    }

    /** Tells the listener, then opens the system's installer on the package. */
    private void downloaded(Context context, File file) {
        report(() -> apkDownloadListener.onDownloadSuccess(file));
        main.post(() -> context.startActivity(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
    }

    private void report(Runnable call) {
        if (apkDownloadListener != null) main.post(call);
    }
}
