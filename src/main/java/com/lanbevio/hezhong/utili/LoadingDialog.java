/*
 * Shows a frame-animation spinner in a dialog that tapping outside does not close. The animation
 * runs only while the dialog is showing.
 */
package com.lanbevio.hezhong.utili;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.lanbevio.hezhong.R;

/**
 * 加载中的对话框，播放帧动画
 */
public class LoadingDialog extends Dialog {

    private AnimationDrawable animationDrawable;

    public LoadingDialog(Context context, int animationRes) {
        super(context, R.style.DialogStyle);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
        ImageView iv_loading = findViewById(R.id.iv_loading);
        iv_loading.setImageResource(animationRes);
        // animationRes must be an animation-list drawable, or this cast fails when the dialog is
        // built.
        animationDrawable = (AnimationDrawable) iv_loading.getDrawable();
    }

    @Override
    public void show() {
        super.show();
        // Started after super.show so that the animation begins once the window is on screen.
        animationDrawable.start();
    }

    @Override
    public void dismiss() {
        // Stopped before dismissing so that no frame callbacks stay running after the window goes.
        animationDrawable.stop();
        super.dismiss();
    }
}
