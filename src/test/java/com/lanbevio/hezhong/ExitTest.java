/*
 * Presses back twice on the main screen: the first press only shows the 再按一次退出程序 toast and keeps
 * the screen open, and the second press finishes it.
 */
package com.lanbevio.hezhong;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;

import com.lanbevio.hezhong.activity.MainActivity;

import org.junit.Test;

/** Leaving the app from MainActivity: the first back press warns, the second one exits. */
public class ExitTest extends AppTest {

    @Test
    public void secondBackPressExits() throws Exception {
        logIn("13800000001", "123456");
        MainActivity main = open(MainActivity.class, new Intent());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        awaitToast("再按一次退出程序");
        // Still open after the warning, so the finish below comes from the second press alone.
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
