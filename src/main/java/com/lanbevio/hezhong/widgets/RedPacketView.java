/*
 * Draws a red rectangle filling the view, a darker flap whose curved lower edge sits at 80% of the
 * height, and a gold circle centred on that edge.
 */
package com.lanbevio.hezhong.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 红包页顶部的红包图形：红色底，下沿一道弧形封口，中间一枚金色圆扣
 */
public class RedPacketView extends View {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RedPacketView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth(), height = getHeight();
        paint.setColor(0xFFD93A2B);
        canvas.drawRect(0, 0, width, height, paint);
        paint.setColor(0xFFC2301F);
        // The oval runs from a quarter width past each side and from -height to 0.8 height, so the
        // lower half drawn by 0..180 degrees reaches its bottom at 0.8 height; useCenter fills the
        // wedge above it.
        canvas.drawArc(new RectF(-width / 4f, -height, width * 5 / 4f, height * 0.8f), 0, 180, true, paint);
        paint.setColor(0xFFF5C542);
        // Centred on the flap's lowest point, with a radius of one sixth of the height.
        canvas.drawCircle(width / 2f, height * 0.8f, height / 6f, paint);
    }
}
