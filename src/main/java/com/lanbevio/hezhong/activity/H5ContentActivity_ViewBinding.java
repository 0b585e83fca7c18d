/*
 * Binds H5ContentActivity's views. The constructor looks up tv_title, wv and iv_back in the given
 * root, which is the decor view by default. It routes iv_back clicks to onClickEvent through a
 * debouncing listener, and unbind reverses all of it.
 */
package com.lanbevio.hezhong.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.widgets.ProgressWebView;

public class H5ContentActivity_ViewBinding implements Unbinder {
  private H5ContentActivity target;

  private View ivBackView;

  public H5ContentActivity_ViewBinding(H5ContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public H5ContentActivity_ViewBinding(final H5ContentActivity target, View source) {
    this.target = target;

    View view;
    // A missing required view makes the lookup throw; the description string names the field or
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickEvent'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", ProgressWebView.class);
  }

  @Override
  public void unbind() {
    H5ContentActivity target = this.target;
    // A second unbind fails here because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.wv = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
