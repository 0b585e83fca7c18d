/*
 * Shows a static page with a back button and a pull-to-refresh container that loads nothing. The
 * PtrHandler2 still reports whether the content can be pulled. However, it hides the header and
 * footer and ends any refresh as soon as it is asked. As a result, a pull never shows an
 * indicator, and onRefreshBegin and onLoadMoreBegin only close the state again.
 */
package com.lanbevio.hezhong.activity.Mine;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.activity.BaseActivity;
import com.lanbevio.hezhong.utili.StatusBarUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

public class RecommendActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.ptr)
    PtrClassicFrameLayout ptr;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_recommend);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Light grey status bar with dark icons, so the icons stay visible on it.
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#F5F5F5"));
        StatusBarUtil.setStatusBarDarkTheme(this, true);

    }

    @Override
    public void initView() {

    }

    @Override
    public void dealLogicAfterInitView() {

        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Hiding the footer and calling refreshComplete inside the check means no loading
                // footer is ever shown. The return value still follows whether the content can
                // scroll further up.
                footer.setVisibility(View.GONE);
                frame.refreshComplete();
                return PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, footer);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptrFrameLayout) {

                ptrFrameLayout.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Same treatment for pull-down: the header is hidden and any refresh ends before
                // the scroll check decides.
                header.setVisibility(View.GONE);
                frame.refreshComplete();
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {

                ptrFrameLayout.refreshComplete();
            }
        });
    }

    @Override
    @OnClick({R.id.iv_back})
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
