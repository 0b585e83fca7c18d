/*
 * Wires the sell order screen's views to its activity: the header buttons, the search box and
 * history area, the pull-to-refresh list with tabs, a cover view and the payment-type choices.
 * Every clickable view gets a debouncing listener that forwards to the single onClickEvent, which
 * has to tell the sources apart by view id. Each clicked view is also held in one of the view7f
 * fields only so that unbind can remove its listener. unbind clears the activity's fields and
 * these references, and it throws if called a second time.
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

import com.google.android.material.tabs.TabLayout;
import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.widgets.FlowLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class SellOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value marks the bindings as already
   * released.
   */
  private SellOrderActivity target;

  /**
   * Kept only for unbind, which calls setOnClickListener(null) on it; the same holds for each View
   * field below.
   */
  private View view7f0902a0;

  private View view7f09094b;

  private View view7f0908c9;

  private View view7f09090a;

  private View view7f090204;

  private View view7f0907fc;

  private View view7f090200;

  private View view7f090202;

  private View view7f090363;

  private View view7f090366;

  private View view7f090361;

  private View view7f090365;

  /**
   * Binds against the whole activity window, so setContentView must have run before this call or
   * the required lookups below fail.
   */
  public SellOrderActivity_ViewBinding(SellOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source may be any view that contains all the ids below, so these bindings can attach to a
   * subtree as well as to a full window.
   */
  public SellOrderActivity_ViewBinding(final SellOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted description if the id is missing, and castView
    // throws if the view has the wrong class, so a layout change fails here rather than as a later
    // null pointer.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view7f0902a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onClickEvent'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    view7f09094b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step and are not kept in this
    // class.
    target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'iv_nodata'", ImageView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // ptr must be a PtrClassicFrameLayout and flow_history a FlowLayout in the layout; any other
    // widget class fails the cast at bind time.
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrClassicFrameLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.ll_searchOrder = Utils.findRequiredViewAsType(source, R.id.ll_searchOrder, "field 'll_searchOrder'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'onClickEvent'");
    target.ll_search = Utils.castView(view, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    view7f0908c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClickEvent'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    view7f09090a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.tv_searchHistory = Utils.findRequiredViewAsType(source, R.id.tv_searchHistory, "field 'tv_searchHistory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onClickEvent'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    view7f090204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.flow_history = Utils.findRequiredViewAsType(source, R.id.flow_history, "field 'flow_history'", FlowLayout.class);
    target.iv_noHistory = Utils.findRequiredViewAsType(source, R.id.iv_noHistory, "field 'iv_noHistory'", ImageView.class);
    // view_cover is stored as a plain View, so no cast is done and any widget type with that id is
    // accepted.
    view = Utils.findRequiredView(source, R.id.view_cover, "field 'view_cover' and method 'onClickEvent'");
    target.view_cover = view;
    view7f0907fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Each payment choice row only forwards to onClickEvent; which payment path runs is decided
    // there from the clicked view's id.
    view = Utils.findRequiredView(source, R.id.ll_alipay, "field 'll_alipay' and method 'onClickEvent'");
    target.ll_alipay = Utils.castView(view, R.id.ll_alipay, "field 'll_alipay'", LinearLayout.class);
    view7f090200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account, "field 'll_account' and method 'onClickEvent'");
    target.ll_account = Utils.castView(view, R.id.ll_account, "field 'll_account'", LinearLayout.class);
    view7f090202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bankTransfer, "field 'll_bankTransfer' and method 'onClickEvent'");
    target.ll_bankTransfer = Utils.castView(view, R.id.ll_bankTransfer, "field 'll_bankTransfer'", LinearLayout.class);
    view7f090363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.ll_choosePayType = Utils.findRequiredViewAsType(source, R.id.ll_choosePayType, "field 'll_choosePayType'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_weixinPay, "field 'll_weixinPay' and method 'onClickEvent'");
    target.ll_weixinPay = Utils.castView(view, R.id.ll_weixinPay, "field 'll_weixinPay'", LinearLayout.class);
    view7f090366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_manualTrans, "field 'll_manualTrans' and method 'onClickEvent'");
    target.ll_manualTrans = Utils.castView(view, R.id.ll_manualTrans, "field 'll_manualTrans'", LinearLayout.class);
    view7f090361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // ll_scanQrCode is bound only for its click. The activity has no field for it, so it is absent
    // from the field resets in unbind, but its listener is still removed there.
    view = Utils.findRequiredView(source, R.id.ll_scanQrCode, "method 'onClickEvent'");
    view7f090365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SellOrderActivity target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these resets, any later use of these fields inside the activity throws
    // NullPointerException.
    target.iv_back = null;
    target.iv_close = null;
    target.iv_nodata = null;
    target.et_search = null;
    target.ptr = null;
    target.lv = null;
    target.tabLayout = null;
    target.ll_searchOrder = null;
    target.ll_search = null;
    target.tv_cancel = null;
    target.tv_search = null;
    target.tv_searchHistory = null;
    target.iv_delete = null;
    target.flow_history = null;
    target.iv_noHistory = null;
    target.view_cover = null;
    target.ll_alipay = null;
    target.ll_account = null;
    target.ll_bankTransfer = null;
    target.ll_choosePayType = null;
    target.ll_weixinPay = null;
    target.ll_manualTrans = null;

    // The listeners are removed while the views are still reachable through these fields; this
    // also frees each anonymous listener's captured activity.
    view7f0902a0.setOnClickListener(null);
    view7f0902a0 = null;
    view7f09094b.setOnClickListener(null);
    view7f09094b = null;
    view7f0908c9.setOnClickListener(null);
    view7f0908c9 = null;
    view7f09090a.setOnClickListener(null);
    view7f09090a = null;
    view7f090204.setOnClickListener(null);
    view7f090204 = null;
    view7f0907fc.setOnClickListener(null);
    view7f0907fc = null;
    view7f090200.setOnClickListener(null);
    view7f090200 = null;
    view7f090202.setOnClickListener(null);
    view7f090202 = null;
    view7f090363.setOnClickListener(null);
    view7f090363 = null;
    view7f090366.setOnClickListener(null);
    view7f090366 = null;
    view7f090361.setOnClickListener(null);
    view7f090361 = null;
    view7f090365.setOnClickListener(null);
    view7f090365 = null;
  }
}
