/*
 * Shows whether system notifications are enabled for the app and lets the user leave with the back
 * button. The status text is recomputed in onResume, so it reflects changes made in system
 * settings while the screen was in the background. The pull-to-refresh frame gets a handler that
 * hides its header and footer and ends any refresh at once. Pulling therefore only bounces and
 * never loads anything.
 */
package com.lanbevio.hezhong.activity.Mine;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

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

public class PushSettingActivity extends BaseActivity {

  @BindView(R.id.iv_back)
  ImageView iv_back;
  @BindView(R.id.ptr)
  PtrClassicFrameLayout ptr;
  @BindView(R.id.tv_status)
  TextView tv_status;
  @BindView(R.id.tv_tips)
  TextView tv_tips;

  @Override
  public void setContentLayout() {
    setContentView(R.layout.activity_push_setting);
    ButterKnife.bind(this);
  }

  @Override
  public void dealLogicBeforeInitView() {
    StatusBarUtil.setStatusBarColor(this, Color.parseColor("#F5F5F5"));
    StatusBarUtil.setStatusBarDarkTheme(this, true);
  }

  @Override
  public void initView() {

  }

  @Override
  public void dealLogicAfterInitView() {
    // Each check hides the indicator and calls refreshComplete before returning the library's
    // scroll test, so a pull may start but never shows or keeps a spinner.
    ptr.setPtrHandler(new PtrHandler2() {
      @Override
      public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        footer.setVisibility(View.GONE);
        frame.refreshComplete();
        return PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, footer);
      }

      @Override
      public void onLoadMoreBegin(PtrFrameLayout frame) {
        frame.refreshComplete();
      }

      @Override
      public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        header.setVisibility(View.GONE);
        frame.refreshComplete();
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
      }

      @Override
      public void onRefreshBegin(PtrFrameLayout frame) {
        frame.refreshComplete();
      }
    });
  }

  @Override
  public void onResume() {
    super.onResume();
    // The status is queried on every resume rather than once. For example, enabling notifications
    // in settings and coming back switches the text from 已关闭 to 已开启.
    boolean isOpened = NotificationManagerCompat.from(mContext).areNotificationsEnabled();
    tv_status.setText(isOpened?"已开启":"已关闭");
  }

  @OnClick({R.id.iv_back})
  @Override
  public void onClickEvent(View v) {
    // Only iv_back is registered for clicks here, so any other id falls through and does nothing.
    switch (v.getId()){
      case R.id.iv_back:
        finish();
        break;
    }
  }
}
