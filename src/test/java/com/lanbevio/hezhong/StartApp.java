/*
 * Walks the app screen by screen under Robolectric, starting from the manifest's launcher intent
 * and following the next intent each activity starts. Each screen gets up to 5 s of wall time,
 * polled every 50 ms while the looper moves on 500 ms. An intent without a component is meant for
 * another app, so it is printed and not followed. The walk ends when a screen starts nothing in
 * time.
 */
package com.lanbevio.hezhong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start, not a test: the stand-in server, then the app from its manifest's launcher
 * under Robolectric, printing each screen it reaches. Run with {@code mvn -q test -Dtest=StartApp};
 * -Dhezhong.mobile and -Dhezhong.password log a customer in first.
 */
public class StartApp extends AppTest {

    @Test
    public void run() throws Exception {
        String mobile = System.getProperty("hezhong.mobile");
        // Without the property the app starts logged out. Without a password property, an empty
        // password is sent.
        if (mobile != null) {
            logIn(mobile, System.getProperty("hezhong.password", ""));
        }
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        while (intent != null) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("Reached " + screen.getSimpleName());
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            long end = System.currentTimeMillis() + 5000;
            intent = null;
            while (intent == null && System.currentTimeMillis() < end) {
                idleFor(500);
                Thread.sleep(50);
                intent = shadowOf(activity).getNextStartedActivity();
                if (intent != null && intent.getComponent() == null) {
                    System.out.println("Asked another app: " + intent);
                    intent = null;
                }
            }
        }
    }
}
