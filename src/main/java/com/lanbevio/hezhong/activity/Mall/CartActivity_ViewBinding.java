/*
 * Connects `CartActivity`'s annotated fields to views in its layout and routes clicks on the back,
 * select-all, delete and checkout views to `onClickEvent`. `ButterKnife.bind(this)` in the
 * activity reaches this class, and `unbind` reverses every step. Clickable views are also kept in
 * fields so their listeners can be detached later.
 */
package com.lanbevio.hezhong.activity.Mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbevio.hezhong.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CartActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by `unbind`, which is how a second `unbind` call is detected.
   */
  private CartActivity target;

  /**
   * Stored only so that `unbind` can remove the click listeners.
   */
  private View ivBackClick;
  private View ivCheckAllClick;
  private View tvDeleteClick;
  private View tvGoPayClick;

  public CartActivity_ViewBinding(CartActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public CartActivity_ViewBinding(final CartActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the given description if the layout lacks this id; the same view is then cast to
    // the field's type and wired for clicks.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackClick = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before calling `onClickEvent`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.iv_nodata =
        Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'iv_nodata'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_checkAll, "field 'iv_checkAll' and method 'onClickEvent'");
    target.iv_checkAll = Utils.castView(view, R.id.iv_checkAll, "field 'iv_checkAll'", ImageView.class);
    ivCheckAllClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.tv_title =
        Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onClickEvent'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    tvDeleteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.tv_totalPrice =
        Utils.findRequiredViewAsType(source, R.id.tv_totalPrice, "field 'tv_totalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_goPay, "field 'tv_goPay' and method 'onClickEvent'");
    target.tv_goPay = Utils.castView(view, R.id.tv_goPay, "field 'tv_goPay'", TextView.class);
    tvGoPayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.ptr =
        Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrClassicFrameLayout.class);
    target.lv =
        Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
  }

  @Override
  public void unbind() {
    CartActivity target = this.target;
    // Clearing `target` before the rest runs makes a second call throw instead of acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.iv_nodata = null;
    target.iv_checkAll = null;
    target.tv_title = null;
    target.tv_delete = null;
    target.tv_totalPrice = null;
    target.tv_goPay = null;
    target.ptr = null;
    target.lv = null;

    // Detaching the listeners stops these views from holding references back to the activity.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    ivCheckAllClick.setOnClickListener(null);
    ivCheckAllClick = null;
    tvDeleteClick.setOnClickListener(null);
    tvDeleteClick = null;
    tvGoPayClick.setOnClickListener(null);
    tvGoPayClick = null;
  }
}
