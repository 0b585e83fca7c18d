/*
 * Declares an About Us screen whose lifecycle hooks and click handler are all empty, so it sets no
 * layout and reacts to nothing.
 */
package com.lanbevio.hezhong.activity.Mine;

import android.view.View;

import com.lanbevio.hezhong.activity.BaseActivity;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {
    @Override
    public void setContentLayout() {

    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void onClickEvent(View v) {

    }
}
