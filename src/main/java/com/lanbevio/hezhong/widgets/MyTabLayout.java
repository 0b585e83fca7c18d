/*
 * Plain TabLayout subclass adding nothing beyond the two-argument constructor that layout
 * inflation uses.
 */
package com.lanbevio.hezhong.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * 页面顶部的TabLayout，标签都在代码中添加
 */
public class MyTabLayout extends TabLayout {

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
