/*
 * Connects ProductListActivity's @BindView fields and its @OnClick handler to views found by id,
 * and releases them in unbind. Five views get a click listener that forwards to onClickEvent, and
 * each of these is kept in its own field so unbind can remove the listener; the other views are
 * only assigned.
 */
package com.lanbevio.hezhong.activity.Mall;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.widgets.FlowLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ProductListActivity_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and set to null in unbind; a null target means the bindings are
   * already cleared.
   */
  private ProductListActivity target;

  private View viewIvBack;

  private View viewIvCart;

  private View viewLlSearch;

  private View viewIvDelete;

  private View viewTvCancel;

  public ProductListActivity_ViewBinding(ProductListActivity target) {
    // Searches from the window's decor view, so every id must appear in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public ProductListActivity_ViewBinding(final ProductListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description string names the field and the
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops rapid repeated clicks, then forwards the click to
    // onClickEvent, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cart, "field 'iv_cart' and method 'onClickEvent'");
    target.iv_cart = Utils.castView(view, R.id.iv_cart, "field 'iv_cart'", ImageView.class);
    viewIvCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Views with no click handler are found and cast in one step.
    target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'iv_nodata'", ImageView.class);
    target.tv_productKindCount = Utils.findRequiredViewAsType(source, R.id.tv_productKindCount, "field 'tv_productKindCount'", TextView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrClassicFrameLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.ll_searchProduct = Utils.findRequiredViewAsType(source, R.id.ll_searchProduct, "field 'll_searchProduct'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'onClickEvent'");
    target.ll_search = Utils.castView(view, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    viewLlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.ll_hotSearch = Utils.findRequiredViewAsType(source, R.id.ll_hotSearch, "field 'll_hotSearch'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.flow_history = Utils.findRequiredViewAsType(source, R.id.flow_history, "field 'flow_history'", FlowLayout.class);
    target.flow_hotSearch = Utils.findRequiredViewAsType(source, R.id.flow_hotSearch, "field 'flow_hotSearch'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onClickEvent'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    viewIvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClickEvent'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProductListActivity target = this.target;
    // A second unbind fails here instead of running over cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to its views.
    target.iv_back = null;
    target.iv_cart = null;
    target.iv_nodata = null;
    target.tv_productKindCount = null;
    target.tv_search = null;
    target.ptr = null;
    target.lv = null;
    target.ll_searchProduct = null;
    target.ll_search = null;
    target.ll_hotSearch = null;
    target.et_search = null;
    target.flow_history = null;
    target.flow_hotSearch = null;
    target.iv_delete = null;
    target.tv_cancel = null;

    // Removing the listeners stops the views from holding the inner listeners, which hold the
    // activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvCart.setOnClickListener(null);
    viewIvCart = null;
    viewLlSearch.setOnClickListener(null);
    viewLlSearch = null;
    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
