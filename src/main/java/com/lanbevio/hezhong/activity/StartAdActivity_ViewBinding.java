/*
 * Binder for StartAdActivity, created by the ButterKnife.bind call in setContentLayout. It looks
 * up the skip label and the poster image by id, stores them in the activity's fields and sends
 * clicks on both to onClickEvent, which tells them apart by view id. unbind detaches the
 * listeners, clears the fields and may be called only once.
 */
package com.lanbevio.hezhong.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbevio.hezhong.R;

public class StartAdActivity_ViewBinding implements Unbinder {
  private StartAdActivity target;

  private View tvSkipView;

  private View bannerView;

  public StartAdActivity_ViewBinding(StartAdActivity target) {
    // Searches the decor view, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public StartAdActivity_ViewBinding(final StartAdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, and the message names the
    // field and method.
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tv_skip' and method 'onClickEvent'");
    target.tv_skip = Utils.castView(view, R.id.tv_skip, "field 'tv_skip'", TextView.class);
    tvSkipView = view;
    // The debouncing listener ignores rapid repeat clicks, so one quick double tap on skip or on
    // the poster triggers goMain or clickBanner only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.banner, "field 'banner' and method 'onClickEvent'");
    target.banner = Utils.castView(view, R.id.banner, "field 'banner'", ImageView.class);
    bannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StartAdActivity target = this.target;
    // target is cleared on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_skip = null;
    target.banner = null;

    // Removing the listeners stops the views from holding a reference back to the activity through
    // them.
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
    bannerView.setOnClickListener(null);
    bannerView = null;
  }
}
