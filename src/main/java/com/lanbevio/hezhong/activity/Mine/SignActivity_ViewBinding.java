/*
 * Connects SignActivity's fields to the views in its layout and routes clicks on both back icons
 * to onClickEvent. It follows ButterKnife's Unbinder form. The constructor fills every field, and
 * unbind clears them and detaches the click listeners.
 */
package com.lanbevio.hezhong.activity.Mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.widgets.MyGridView;

public class SignActivity_ViewBinding implements Unbinder {
  private SignActivity target;

  private View ivBackView;

  private View ivBackGrayView;

  /**
   * Binds against the activity window's decor view, so every id must already be in the content set
   * by setContentView.
   */
  public SignActivity_ViewBinding(SignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // The view is kept so unbind can remove its listener after the target's fields are nulled.
    ivBackView = view;
    // The debouncing listener drops rapid repeated clicks before they reach onClickEvent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_gray, "field 'iv_back_gray' and method 'onClickEvent'");
    target.iv_back_gray = Utils.castView(view, R.id.iv_back_gray, "field 'iv_back_gray'", ImageView.class);
    ivBackGrayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Each findRequiredViewAsType both finds the view and checks its type, failing with the given
    // description if either is wrong.
    target.mgv = Utils.findRequiredViewAsType(source, R.id.mgv, "field 'mgv'", MyGridView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_signDays = Utils.findRequiredViewAsType(source, R.id.tv_signDays, "field 'tv_signDays'", TextView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", LinearLayout.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.iv_star = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'iv_star'", ImageView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
  }

  @Override
  public void unbind() {
    SignActivity target = this.target;
    // A second unbind throws instead of clearing again, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.iv_back_gray = null;
    target.mgv = null;
    target.tv_date = null;
    target.tv_title = null;
    target.tv_signDays = null;
    target.rl_title = null;
    target.sv = null;
    target.iv_star = null;
    target.tv_tips = null;

    // Listeners are removed so the views no longer call back into the released activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivBackGrayView.setOnClickListener(null);
    ivBackGrayView = null;
  }
}
