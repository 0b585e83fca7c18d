/*
 * Loads typefaces from assets by file name and caches each one in a static map, so each file is
 * read only once per process.
 */
package com.lanbevio.hezhong.utili;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * 字体，文件放在assets下
 */
public class FontUtils {

    /**
     * Keyed by asset file name. Entries are never removed, so each Typeface lives for the rest of
     * the process.
     */
    private static final Map<String, Typeface> fonts = new HashMap<>();

    /**
     * 方正兰亭细黑
     */
    public static Typeface GetFounderLantingXihei(Context context) {
        return GetFontType(context, "founder_lantingxihei.ttf");
    }

    /**
     * 方正黑体
     */
    public static Typeface GetFounderHeiTi(Context context) {
        return GetFontType(context, "founder_heiti.ttf");
    }

    /**
     * Only a cache miss reads the asset; later calls return the same Typeface instance.
     */
    public static Typeface GetFontType(Context context, String fontFile) {
        Typeface typeface = fonts.get(fontFile);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), fontFile);
            fonts.put(fontFile, typeface);
        }
        return typeface;
    }
}
