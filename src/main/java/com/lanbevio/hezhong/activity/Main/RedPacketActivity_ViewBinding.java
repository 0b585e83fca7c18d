/*
 * Connects RedPacketActivity's view fields to views found by id under a root view. Clicks on the
 * back, menu and go-mall views are routed to onClickEvent. The one-argument constructor uses the
 * window's decor view as that root. Each clickable view is also kept in a field so unbind can
 * detach its listener. unbind then nulls every bound activity field and may run only once.
 */
package com.lanbevio.hezhong.activity.Main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.widgets.RedPacketView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class RedPacketActivity_ViewBinding implements Unbinder {
  private RedPacketActivity target;

  private View backClick;
  private View menuClick;
  private View goMallClick;

  public RedPacketActivity_ViewBinding(RedPacketActivity target) {
    // Lookups search under the decor view, so the layout holding these ids must already be set or
    // findRequiredView throws.
    this(target, target.getWindow().getDecorView());
  }

  public RedPacketActivity_ViewBinding(final RedPacketActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error. castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    backClick = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before they reach onClickEvent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'iv_menu' and method 'onClickEvent'");
    target.iv_menu = Utils.castView(view, R.id.iv_menu, "field 'iv_menu'", ImageView.class);
    menuClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Views without click handlers are found and type-checked in a single call.
    target.tv_activityName = Utils.findRequiredViewAsType(source, R.id.tv_activityName, "field 'tv_activityName'", TextView.class);
    target.tv_couponName = Utils.findRequiredViewAsType(source, R.id.tv_couponName, "field 'tv_couponName'", TextView.class);
    target.tv_couponMoney = Utils.findRequiredViewAsType(source, R.id.tv_couponMoney, "field 'tv_couponMoney'", TextView.class);
    target.tv_expireDate = Utils.findRequiredViewAsType(source, R.id.tv_expireDate, "field 'tv_expireDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_goMall, "field 'tv_goMall' and method 'onClickEvent'");
    target.tv_goMall = Utils.castView(view, R.id.tv_goMall, "field 'tv_goMall'", TextView.class);
    goMallClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrClassicFrameLayout.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.ll_hasRedPacket = Utils.findRequiredViewAsType(source, R.id.ll_hasRedPacket, "field 'll_hasRedPacket'", LinearLayout.class);
    target.tv_noRedPacket = Utils.findRequiredViewAsType(source, R.id.tv_noRedPacket, "field 'tv_noRedPacket'", TextView.class);
    target.rpv = Utils.findRequiredViewAsType(source, R.id.rpv, "field 'rpv'", RedPacketView.class);
  }

  @Override
  public void unbind() {
    RedPacketActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.iv_menu = null;
    target.tv_activityName = null;
    target.tv_couponName = null;
    target.tv_couponMoney = null;
    target.tv_expireDate = null;
    target.tv_goMall = null;
    target.ptr = null;
    target.rl_title = null;
    target.ll_hasRedPacket = null;
    target.tv_noRedPacket = null;
    target.rpv = null;

    // The anonymous listeners capture the activity, so removing them stops the views from holding
    // it.
    backClick.setOnClickListener(null);
    backClick = null;
    menuClick.setOnClickListener(null);
    menuClick = null;
    goMallClick.setOnClickListener(null);
    goMallClick = null;
  }
}
