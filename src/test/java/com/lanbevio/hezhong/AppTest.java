/*
 * Base for the app tests: every test gets a fresh AppServiceServer on a free port, with its
 * address put in system properties before any screen is built. The helpers idle Robolectric's main
 * looper until the app's background replies land, then let tests open screens from the Intents
 * those screens start, pass activity results back, and read server state directly through call.
 * await underlies all waiting, so any condition must become true within ten seconds of looper
 * idling.
 */
package com.lanbevio.hezhong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanbevio.hezhong.activity.Area.AreaActivity;
import com.lanbevio.hezhong.entity.CustomerInfo;
import com.lanbevio.hezhong.manager.CustomerManager;
import com.lanbevio.hezhong.stubserver.AppServiceServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Runs the app under Robolectric against the stand-in server, started in-process for each test. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCrashReport.class, instrumentedPackages = "com.tencent.bugly")
public abstract class AppTest {
    /**
     * Replaced in startServer before every test, so no data carries over between tests.
     */
    protected AppServiceServer server;

    @Before
    public void startServer() throws Exception {
        server = new AppServiceServer();
        // The port returned is the one actually in use, and the URLs below are built from it.
        int port = server.start(0);
        // Set before any test code builds a screen.
        System.setProperty("hezhong.server", "http://127.0.0.1:" + port);
        // the pictures' hosts are reached through the stand-in as an HTTP proxy; 127.0.0.1 stays direct
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    @After
    public void stopServer() {
        // ButterKnife re-enables clicks with a posted task: run it before the next test.
        shadowOf(Looper.getMainLooper()).idle();
        // Stopped only after the looper is idle, so posted tasks do not reach a stopped server.
        server.stop();
    }

    /** Runs the main looper until the condition holds: replies come back on OkHttp's threads. */
    protected static void await(BooleanSupplier condition) {
        // Ten-second limit measured on the wall clock, not on the looper's clock.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // The looper runs before each check, so callbacks posted by background replies are
            // seen.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // Gives background threads time to post their replies between checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the main looper's clock run on, for the screens' delayed steps. */
    protected static void idleFor(long millis) {
        // Advances the looper's clock, running tasks delayed by up to this many milliseconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits for the toast with this text. */
    protected static void awaitToast(String text) {
        // Only the latest toast is compared, so a toast replaced before the check is missed.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the screen to start the next one, and returns its Intent. */
    protected static Intent awaitStarted(Activity from, Class<? extends Activity> next) {
        // A one-slot array because the lambda can only capture effectively final locals.
        Intent[] started = new Intent[1];
        await(() -> {
            Intent intent = shadowOf(from).getNextStartedActivity();
            // Intents for other screens are drawn off and dropped while searching, so they cannot
            // be awaited afterwards.
            while (intent != null && (intent.getComponent() == null || !next.getName().equals(intent.getComponent().getClassName()))) {
                intent = shadowOf(from).getNextStartedActivity();
            }
            started[0] = intent;
            return intent != null;
        });
        return started[0];
    }

    /** Builds and shows the screen an Intent names. */
    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup runs create, start and resume, so the returned screen is visible and ready for
        // clicks.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the screen's area row, picks these rows (province, city, district) and hands the choice back. */
    protected static void pickArea(Activity screen, int... rows) {
        screen.findViewById(R.id.ll_area).performClick();
        Intent toArea = awaitStarted(screen, AreaActivity.class);
        AreaActivity area = open(AreaActivity.class, toArea);
        ListView areas = area.findViewById(R.id.lv_area);
        // Holds the adapter that was last clicked; each pick must bring a new adapter before the
        // next row is clicked, e.g. province, then city, then district.
        Object[] shown = {null};
        for (int row : rows) {
            await(() -> areas.getAdapter() != null && areas.getAdapter() != shown[0]);
            shown[0] = areas.getAdapter();
            areas.performItemClick(null, row, row);
        }
        // The area screen's result goes back to the screen that started it, as the system would
        // do.
        shadowOf(screen).receiveResult(toArea, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
    }

    /** Logs a customer in as LoginActivity does on code 0: the server's Login reply is kept. */
    protected CustomerInfo logIn(String mobile, String password) throws Exception {
        CustomerInfo info = new Gson().fromJson(call("Login", "Mobile", mobile, "Password", password), CustomerInfo.class);
        // Stored as the current customer, so the screens read this login.
        CustomerManager.getInstance(RuntimeEnvironment.getApplication()).setCustomerInfo(info);
        return info;
    }

    /** Calls the stand-in server in-process, to read what it holds. */
    protected JsonObject call(String method, String... keysAndValues) throws Exception {
        Map<String, String> form = new HashMap<>();
        // Arguments are name/value pairs; an odd count throws, and a repeated name keeps its last
        // value.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            form.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        // In-process call, not over HTTP, so it reads the same state the screens changed.
        return server.call(method, form);
    }
}
