// Stand-in for the SwipeMenuListView library: one button of a row's menu.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.TextView;

public class SwipeMenuItem {
    private Drawable background;
    private String title;
    private int titleSize, titleColor;
    int width;

    public SwipeMenuItem(Context context) {
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** In sp. */
    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    TextView makeView(Context context) {
        TextView view = new TextView(context);
        view.setBackground(background);
        view.setText(title);
        if (titleSize > 0) view.setTextSize(titleSize);
        view.setTextColor(titleColor);
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
