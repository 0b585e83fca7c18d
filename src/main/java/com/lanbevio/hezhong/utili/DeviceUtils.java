/*
 * Gives a per-install identifier that is kept in the DeviceInfo shared preferences.
 */
package com.lanbevio.hezhong.utili;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class DeviceUtils {

    /**
     * 设备唯一标识：第一次生成UUID并保存，以后每次启动都相同
     */
    public static String getUniqueId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DeviceInfo", Context.MODE_PRIVATE);
        String id = sp.getString("UniqueId", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // commit writes synchronously, so the id is stored before it is returned. Clearing app
            // data removes it, and a new one is made.
            sp.edit().putString("UniqueId", id).commit();
        }
        return id;
    }
}
