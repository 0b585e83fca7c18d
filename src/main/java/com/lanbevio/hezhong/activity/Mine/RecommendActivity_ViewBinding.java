/*
 * Binds a RecommendActivity to two views. The back icon goes into iv_back and sends taps to
 * onClickEvent, and the pull-to-refresh frame goes into ptr. Both lookups throw if the id is
 * missing or of the wrong type. unbind clears them and may be called once.
 */
package com.lanbevio.hezhong.activity.Mine;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbevio.hezhong.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class RecommendActivity_ViewBinding implements Unbinder {
  private RecommendActivity target;

  private View ivBackView;

  public RecommendActivity_ViewBinding(RecommendActivity target) {
    // The decor view holds the layout only after setContentView, so binding must come after it.
    this(target, target.getWindow().getDecorView());
  }

  public RecommendActivity_ViewBinding(final RecommendActivity target, View source) {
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
    // ptr is a field only, with no listener, so unbind just nulls it.
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    RecommendActivity target = this.target;
    // Clearing target before the fields makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.ptr = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
