/*
 * Binds a PushSettingActivity. The back icon is stored in iv_back and routed to onClickEvent, and
 * the pull-to-refresh frame and the status and tips texts are looked up into their fields. Every
 * id is required and type-checked, so any missing one aborts construction with an exception.
 * unbind clears those fields and the listener, and only one call is allowed.
 */
package com.lanbevio.hezhong.activity.Mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbevio.hezhong.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PushSettingActivity_ViewBinding implements Unbinder {
  private PushSettingActivity target;

  private View ivBackView;

  public PushSettingActivity_ViewBinding(PushSettingActivity target) {
    // Only valid after setContentView, because the views are searched for under the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PushSettingActivity_ViewBinding(final PushSettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // These fields have no click handling, so they need no stored View for unbind.
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrClassicFrameLayout.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
  }

  @Override
  public void unbind() {
    PushSettingActivity target = this.target;
    // Reading target into a local and clearing it first makes the second call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.ptr = null;
    target.tv_status = null;
    target.tv_tips = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
