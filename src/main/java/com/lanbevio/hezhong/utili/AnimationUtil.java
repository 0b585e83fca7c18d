/*
 * Builds TranslateAnimation objects for sliding views. Two are fixed 300 ms slides measured in
 * fractions of the view's own size; the third takes absolute pixel offsets and a duration from the
 * caller.
 */
package com.lanbevio.hezhong.utili;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimationUtil {

    /**
     * 从底部移到原位置
     */
    public static Animation moveToViewLocation() {
        // Y runs from 1.0 to 0.0 of the view's own height, so the view starts one full height
        // below its place and ends in it.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(300);
        return animation;
    }

    /**
     * 从原位置移到底部
     */
    public static Animation moveToViewBottom() {
        // The reverse slide: Y runs from 0.0 to 1.0, ending one full height below the view's
        // place.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        animation.setDuration(300);
        return animation;
    }

    /**
     * 按像素移动
     */
    public static Animation moveToLocation(float fromX, float toX, float fromY, float toY, long duration) {
        // This constructor takes absolute deltas in pixels, relative to the view's laid-out
        // position.
        TranslateAnimation animation = new TranslateAnimation(fromX, toX, fromY, toY);
        animation.setDuration(duration);
        return animation;
    }
}
