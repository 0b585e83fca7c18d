/*
 * Wires ProductFavorActivity's views to its fields with Butter Knife and sends back-button clicks
 * to its onClickEvent. The constructor looks up each view under the source root and fails at once
 * if one is missing. unbind later clears every field and the click listener, and may run only
 * once.
 */
package com.lanbevio.hezhong.activity.Mine;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.lanbevio.hezhong.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ProductFavorActivity_ViewBinding implements Unbinder {
  private ProductFavorActivity target;

  private View view2131362324;

  /**
   * Uses the activity window's decor view as the root, so the content view must already be set
   * before binding.
   */
  public ProductFavorActivity_ViewBinding(ProductFavorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductFavorActivity_ViewBinding(final ProductFavorActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131362324 = view;
    // A debounced listener filters rapid repeated taps on iv_back before they reach onClickEvent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'iv_nodata'", ImageView.class);
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrClassicFrameLayout.class);
    target.smlv = Utils.findRequiredViewAsType(source, R.id.smlv, "field 'smlv'", SwipeMenuListView.class);
  }

  @Override
  public void unbind() {
    ProductFavorActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.iv_nodata = null;
    target.ptr = null;
    target.smlv = null;

    view2131362324.setOnClickListener(null);
    view2131362324 = null;
  }
}
