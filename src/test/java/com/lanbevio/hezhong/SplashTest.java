/*
 * Runs SplashActivity and StartAdActivity under Robolectric against the AppTest server. It covers
 * the update offer after the version check, and the start-up ad that is skipped, opened or left to
 * run out. The update test grants storage permission before building the splash, cancels the offer
 * and goes on to login. The ad tests share ad(), which logs in, runs the splash until it starts
 * StartAdActivity, and builds that activity from the intent the splash sent.
 */
package com.lanbevio.hezhong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.lanbevio.hezhong.activity.Login.LoginActivity;
import com.lanbevio.hezhong.activity.MainActivity;
import com.lanbevio.hezhong.activity.Mall.ProductDetailActivity;
import com.lanbevio.hezhong.activity.SplashActivity;
import com.lanbevio.hezhong.activity.StartAdActivity;
import com.lanbevio.hezhong.utili.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start: the update check and the start-up ad. */
public class SplashTest extends AppTest {

    @Test
    public void newerVersionOffersTheDownloadAndCancelGoesOn() {
        server.setLatestVersion(2);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The dialog appears only after the version reply arrives, so the test polls for it
        // instead of reading it straight after setup.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("更新提示", shadowOf(offer).getTitle().toString());
        assertEquals("检测到新版本,是否更新?", shadowOf(offer).getMessage().toString());
        offer.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        awaitStarted(splash, LoginActivity.class);
    }

    @Test
    public void adIsSkipped() throws Exception {
        StartAdActivity ad = ad().get();
        ad.findViewById(R.id.tv_skip).performClick();
        awaitStarted(ad, MainActivity.class);
        // Skipping also finishes the ad, so it is not left under MainActivity.
        assertTrue(ad.isFinishing());
    }

    @Test
    public void openedAdShowsItsProductOnceThenMain() throws Exception {
        ActivityController<StartAdActivity> controller = ad();
        StartAdActivity ad = controller.get();
        ad.findViewById(R.id.banner).performClick();
        assertEquals(1, awaitStarted(ad, ProductDetailActivity.class).getIntExtra("ProductId", 0));
        assertTrue((boolean) SPUtils.get(ad, "/upload/poster/start.jpg", false));
        controller.pause(); // the product page is in front: the 5 s count stops
        // Real time runs 1 s past the 5 s count before idleFor(0) runs whatever is queued. A count
        // that kept going while paused would have started an activity by now.
        Thread.sleep(6000);
        idleFor(0);
        assertNull(shadowOf(ad).getNextStartedActivity());
        controller.resume(); // back on the ad, the count goes on to the main page
        awaitStarted(ad, MainActivity.class);
    }

    private ActivityController<StartAdActivity> ad() throws Exception {
        logIn("13800000001", "123456");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash waits 2 s after the version reply: run the clock on until it starts the ad.
        await(() -> {
            // Each poll moves the looper clock on by 2 s, so the 2 s wait passes on the first poll
            // after the version reply.
            idleFor(2000);
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        Intent next = awaitStarted(splash, StartAdActivity.class);
        // Building from the splash's own intent hands StartAdActivity whatever extras the splash
        // put in it.
        return Robolectric.buildActivity(StartAdActivity.class, next).setup();
    }
}
