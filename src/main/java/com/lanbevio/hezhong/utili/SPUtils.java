/*
 * Stores and reads single values in one private SharedPreferences file that all three methods
 * share. The method used is picked from the runtime type of the value being saved or of the
 * default being read. A value saved with put must be read through get with a default of the same
 * type, because the default decides which typed getter runs.
 */
package com.lanbevio.hezhong.utili;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences的封装
 */
public class SPUtils {

    private static final String FILE_NAME = "share_data";

    /**
     * 保存数据，根据值的类型调用对应的方法
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        // Only Boolean, Integer, Long and Float get typed storage. Anything else, including null
        // and Double, falls through to a string, so null is saved as "null" and 1.5d as "1.5".
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else {
            editor.putString(key, String.valueOf(object));
        }
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after this already sees the new value.
        editor.apply();
    }

    /**
     * 读取数据，按默认值的类型返回
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // If the key holds a value of a different type than the default, SharedPreferences throws
        // ClassCastException.
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }
        return sp.getString(key, (String) defaultObject);
    }

    public static void remove(Context context, String key) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().remove(key).apply();
    }
}
