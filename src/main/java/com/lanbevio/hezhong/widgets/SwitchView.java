/*
 * Draws an on/off switch as a pill-shaped track with a white knob. A click flips opened before the
 * listener runs, setOpened repaints, and onDraw picks the colour and the knob side from opened
 * alone.
 */
package com.lanbevio.hezhong.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关：点击时先切换状态，再回调点击监听，监听中isOpened()已是新状态。
 * 打开时绿色轨道、滑块在右；关闭时灰色轨道、滑块在左。
 */
public class SwitchView extends View {
    private boolean opened;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this, taps would not reach performClick.
        setClickable(true);
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    @Override
    public boolean performClick() {
        // Flipped before super.performClick so the click listener already reads the new state.
        setOpened(!opened);
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Radius of half the height gives the track round ends.
        float width = getWidth(), height = getHeight(), radius = height / 2;
        paint.setColor(opened ? AlertDialog.mainColor(getContext()) : 0xFFCCCCCC);
        canvas.drawRoundRect(0, 0, width, height, radius, radius, paint);
        paint.setColor(Color.WHITE);
        // The knob is inset by a tenth of the height, e.g. height 30 gives radius 15 and knob
        // radius 12.
        canvas.drawCircle(opened ? width - radius : radius, radius, radius - height / 10, paint);
    }
}
