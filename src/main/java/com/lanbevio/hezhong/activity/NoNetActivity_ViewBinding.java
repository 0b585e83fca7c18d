/*
 * Connects NoNetActivity's retry button to its onClickEvent. No view is stored in the activity, so
 * the only state is the button reference kept for detaching the listener in unbind.
 */
package com.lanbevio.hezhong.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbevio.hezhong.R;

public class NoNetActivity_ViewBinding implements Unbinder {
  private NoNetActivity target;

  private View btnRetryView;

  public NoNetActivity_ViewBinding(NoNetActivity target) {
    // Needs setContentView to have run, because btn_retry is found under the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public NoNetActivity_ViewBinding(final NoNetActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onClickEvent'");
    btnRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NoNetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws because target is already null here.
    this.target = null;

    btnRetryView.setOnClickListener(null);
    btnRetryView = null;
  }
}
