/*
 * Returns the screen size in pixels as a two-element array.
 */
package com.lanbevio.hezhong.utili;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class OSUtils {

    /**
     * 屏幕的宽和高：{width, height}
     */
    public static int[] getScreenWidth() {
        // Uses system-wide metrics from Resources.getSystem, not any activity's own configuration.
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
