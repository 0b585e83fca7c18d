package com.lanbevio.hezhong;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.lanbevio.hezhong.activity.Login.LoginActivity;
import com.lanbevio.hezhong.activity.MyApplication;
import com.lanbevio.hezhong.activity.MainActivity;
import com.lanbevio.hezhong.activity.SplashActivity;
import com.lanbevio.hezhong.activity.StartAdActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The start: the launcher opens SplashActivity, which leads on to login or, logged in, to main. */
public class StartTest extends AppTest {

    @Test
    public void launcherReachesLoginWhenLoggedOut() throws Exception {
        Activity splash = launch();
        Intent next = awaitStarted(splash, LoginActivity.class);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void launcherReachesTheAdThenMainWhenLoggedIn() throws Exception {
        logIn("13800000001", "123456");
        Activity splash = launch();
        idleFor(2000);
        StartAdActivity ad = open(StartAdActivity.class, awaitStarted(splash, StartAdActivity.class));
        idleFor(6000);
        awaitStarted(ad, MainActivity.class);
    }

    private static Activity launch() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }
}
