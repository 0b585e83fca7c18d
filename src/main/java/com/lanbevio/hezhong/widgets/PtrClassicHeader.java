/*
 * Pull-to-refresh header: a small spinner beside a status label, driven by the PtrFrameLayout
 * callbacks. Reset and prepare show the pull prompt with the spinner hidden, begin shows the
 * spinner with the refreshing text, and complete hides it with the done text. While the finger is
 * down, position changes swap between the pull and release prompts, but only when no refresh is
 * running.
 */
package com.lanbevio.hezhong.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 下拉刷新的头部：提示文字随下拉距离变化，刷新时显示转圈
 */
public class PtrClassicHeader extends LinearLayout implements PtrUIHandler {
    private ProgressBar progressBar;
    private TextView tv_status;

    /**
     * For building the header in code.
     */
    public PtrClassicHeader(Context context) {
        this(context, null);
    }

    public PtrClassicHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // The same 12dp serves as vertical padding and as the gap between spinner and text.
        int padding = AlertDialog.dp(context, 12);
        setPadding(0, padding, 0, padding);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(GONE);
        tv_status = AlertDialog.label(context, "下拉刷新", 14, Color.GRAY);
        tv_status.setPadding(padding, 0, 0, 0);
        addView(progressBar);
        addView(tv_status);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        progressBar.setVisibility(GONE);
        tv_status.setText("下拉刷新");
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        progressBar.setVisibility(GONE);
        tv_status.setText("下拉刷新");
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        progressBar.setVisibility(VISIBLE);
        tv_status.setText("正在刷新...");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        progressBar.setVisibility(GONE);
        tv_status.setText("刷新完成");
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        // Skipped while the spinner shows, so dragging during a refresh keeps the refreshing text.
        if (isUnderTouch && progressBar.getVisibility() != VISIBLE) {
            // The release prompt appears once the pull reaches the library's refresh offset, e.g.
            // offset 120 with position 130; it goes back to the pull prompt below that.
            tv_status.setText(indicator.getCurrentPosY() >= indicator.getOffsetToRefresh() ? "松开刷新" : "下拉刷新");
        }
    }
}
