/*
 * Tests the update SplashActivity offers when the server has a newer version: the permission
 * request, the dialog, and a download that succeeds or fails. updateDialog() sets the installed
 * versionCode to 0, answers the permission request by hand and returns the dialog both tests
 * click. On success, hezhong.apk is written to the app's external files directory and an install
 * intent follows. With the server stopped, a toast is shown and the splash goes on to login.
 */
package com.lanbevio.hezhong;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.lanbevio.hezhong.activity.SplashActivity;
import com.lanbevio.hezhong.activity.Login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

/** A newer GetVersionApp version on SplashActivity: storage permission, the update dialog, the download (cancel: SplashTest). */
public class UpdateDownloadTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by updateDialog(); the failure test uses it to see the splash move on to login.
     */
    private SplashActivity splash;

    @Test
    public void updateDownloadsThePackageTheServerNames() throws Exception {
        AlertDialog dialog = updateDialog();
        assertEquals("检测到新版本,是否更新?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        File apk = new File(app.getExternalFilesDir(null), "hezhong.apk");
        // The file can exist before it is fully written, so the test waits for its whole content.
        await(() -> apk.exists() && new String(read(apk)).equals("hezhong update package"));
        Intent[] install = new Intent[1];
        // A one-element array, because the lambda cannot assign a local. The install intent is
        // read from the application, not from the splash.
        await(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals(apk.getPath(), install[0].getData().getPath());
    }

    @Test
    public void failedDownloadSaysSoAndGoesOn() throws Exception {
        AlertDialog dialog = updateDialog();
        // Stopped after the dialog is shown but before the click, so only the download fails.
        server.stop();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitToast("下载失败");
        awaitStarted(splash, LoginActivity.class);
    }

    /** Starts over an older install of the app and grants the storage permission it asks for. */
    private AlertDialog updateDialog() {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await(() -> shadowOf(splash).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // Robolectric records the request but never answers it, so the grant is delivered to the
        // activity by hand.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static byte[] read(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (Exception e) {
            // A missing or unreadable file reads as empty, so the success test keeps polling
            // instead of failing.
            return new byte[0];
        }
    }
}
