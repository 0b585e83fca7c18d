/*
 * Checks that the manifest's launcher intent names SplashActivity and that, with nobody logged in,
 * the splash starts LoginActivity. launch() builds the splash from that launcher intent rather
 * than a bare one, so the test starts the app as the launcher does.
 */
package com.lanbevio.hezhong;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.lanbevio.hezhong.activity.Login.LoginActivity;
import com.lanbevio.hezhong.activity.MyApplication;
import com.lanbevio.hezhong.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The start: the launcher opens SplashActivity, which leads on to login (logged in: SplashTest). */
public class StartTest extends AppTest {

    @Test
    public void launcherReachesLoginWhenLoggedOut() throws Exception {
        Activity splash = launch();
        Intent next = awaitStarted(splash, LoginActivity.class);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    private static Activity launch() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails here, before any activity is built, if the manifest's launcher points elsewhere.
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }
}
