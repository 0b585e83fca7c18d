/*
 * Returns the screen width in pixels, read from the activity's resources.
 */
package com.lanbevio.hezhong.utili;

import android.app.Activity;

public class DensityUtil {

    /**
     * 屏幕宽度(px)
     */
    public static int getDisplayWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }
}
