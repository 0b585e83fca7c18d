/*
 * Plays the device's default notification sound through a single, lazily created instance.
 */
package com.lanbevio.hezhong.utili;

import android.media.Ringtone;
import android.media.RingtoneManager;

import com.lanbevio.hezhong.activity.MyApplication;

/**
 * 播放系统默认的通知提示音
 */
public class SoundHelper {

    private static SoundHelper instance;

    private SoundHelper() {
    }

    public static SoundHelper get() {
        if (instance == null) {
            instance = new SoundHelper();
        }
        return instance;
    }

    public void playVoice() {
        // The sound is looked up again on every call with the application context. getRingtone can
        // return null when no sound resolves, and the check below skips that case.
        Ringtone ringtone = RingtoneManager.getRingtone(MyApplication.getInstance(),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if (ringtone != null) {
            ringtone.play();
        }
    }
}
