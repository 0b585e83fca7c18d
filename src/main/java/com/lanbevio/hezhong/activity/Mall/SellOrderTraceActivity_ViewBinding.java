/*
 * Binds the tracking screen's nine annotated views to the activity's fields, and forwards clicks
 * on the back button and the copy text to onClickEvent, which chooses between finish and copy by
 * view id. The two clickable views are also held here so unbind can detach their listeners. unbind
 * nulls every bound field and must be called only once.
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

public class SellOrderTraceActivity_ViewBinding implements Unbinder {
  private SellOrderTraceActivity target;

  private View view7f0902a0;

  private View view7f090878;

  /**
   * Searches the activity's whole window, so the content view must be set before this runs.
   */
  public SellOrderTraceActivity_ViewBinding(SellOrderTraceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SellOrderTraceActivity_ViewBinding(final SellOrderTraceActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if the id is absent from the layout, so a renamed or
    // removed view fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view7f0902a0 = view;
    // The debouncing listener drops further clicks until the main thread re-enables it, so a quick
    // double tap does not finish the activity or copy twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_expressCompany = Utils.findRequiredViewAsType(source, R.id.tv_expressCompany, "field 'tv_expressCompany'", TextView.class);
    target.item_expressCompany = Utils.findRequiredViewAsType(source, R.id.item_expressCompany, "field 'item_expressCompany'", TextView.class);
    target.tv_expressOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_expressOrderNo, "field 'tv_expressOrderNo'", TextView.class);
    target.item_expressOrderNo = Utils.findRequiredViewAsType(source, R.id.item_expressOrderNo, "field 'item_expressOrderNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tv_copy' and method 'onClickEvent'");
    target.tv_copy = Utils.castView(view, R.id.tv_copy, "field 'tv_copy'", TextView.class);
    view7f090878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // ptr must be a PtrClassicFrameLayout, since the activity calls setPtrHandler on it after
    // binding.
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrClassicFrameLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
  }

  @Override
  public void unbind() {
    SellOrderTraceActivity target = this.target;
    // Reading target and then clearing it makes a second unbind throw here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.tv_expressCompany = null;
    target.item_expressCompany = null;
    target.tv_expressOrderNo = null;
    target.item_expressOrderNo = null;
    target.tv_copy = null;
    target.ptr = null;
    target.lv = null;

    // Detaching the listeners drops their captured reference to the activity before the view
    // references themselves are released.
    view7f0902a0.setOnClickListener(null);
    view7f0902a0 = null;
    view7f090878.setOnClickListener(null);
    view7f090878 = null;
  }
}
