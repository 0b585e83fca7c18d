/*
 * A GridView that reports a height tall enough for all its rows, so it shows every picture instead
 * of scrolling within its own bounds. The public isOnMeasure flag is true between onMeasure and
 * the next onLayout, so an adapter can check it.
 */
package com.lanbevio.hezhong.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 评价图片的GridView：高度展开到显示全部图片。测量期间isOnMeasure为true，
 * Adapter据此只返回未绑定数据的View，到布局时再绑定。
 */
public class CommentPictureGridView extends GridView {
    public boolean isOnMeasure;

    public CommentPictureGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        isOnMeasure = true;
        // The size part of a MeasureSpec has 30 bits, so MAX_VALUE >> 2 is the largest size that
        // fits. AT_MOST with that size lets the GridView measure every row.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        isOnMeasure = false;
        super.onLayout(changed, l, t, r, b);
    }
}
