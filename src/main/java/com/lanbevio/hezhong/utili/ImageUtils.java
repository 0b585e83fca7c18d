/*
 * Converts images to Base64 strings and saves bitmaps to the media store. Failures come back as an
 * empty string or false rather than as exceptions.
 */
package com.lanbevio.hezhong.utili;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {

    /**
     * 本地图片转成Base64，失败时返回空字符串
     */
    public static String imgToBase64(String path) {
        // A null path returns the same empty string as a read failure, so callers cannot tell them
        // apart.
        if (path == null) {
            return "";
        }
        // try-with-resources closes the file stream on success and on failure.
        try (InputStream in = new FileInputStream(new File(path))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The whole file is copied through an 8 KB buffer into memory before encoding.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // NO_WRAP leaves out line breaks, giving a single-line string.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 100 keeps the most detail but drops any transparency.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * 保存图片到相册
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        try {
            // The title is the current time in milliseconds after the hezhong_ prefix. insertImage
            // returns null when the insert fails, which maps to false.
            String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                    "hezhong_" + System.currentTimeMillis(), null);
            return uri != null;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
