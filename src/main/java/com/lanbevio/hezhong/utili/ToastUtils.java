/*
 * Shows a short-duration toast with the given message on the given context.
 */
package com.lanbevio.hezhong.utili;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showShortToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
