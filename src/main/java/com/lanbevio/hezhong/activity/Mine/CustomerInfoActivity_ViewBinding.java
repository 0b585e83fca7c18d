/*
 * Wires the customer info screen's views into the fields of a CustomerInfoActivity and routes taps
 * on the back, edit and change-head-image views to its onClickEvent, then undoes all of it in
 * unbind. The constructor looks up every view by id under one root, so the activity's layout must
 * already be inflated when it runs. The three click views are kept in fields only so unbind can
 * detach their listeners. unbind also clears the target's fields and can run only once per
 * binding.
 */
package com.lanbevio.hezhong.activity.Mine;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbevio.hezhong.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CustomerInfoActivity_ViewBinding implements Unbinder {
  private CustomerInfoActivity target;

  /**
   * Held from construction until unbind; each of these three is the same view object that the
   * matching target field points to.
   */
  private View backClickView;

  private View editClickView;

  private View changeHeadImageClickView;

  /**
   * Uses the window's decor view as the root, so any id in the activity's whole window can be
   * found.
   */
  public CustomerInfoActivity_ViewBinding(CustomerInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerInfoActivity_ViewBinding(final CustomerInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent under source; the text names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    backClickView = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Views without a click handler are found and cast in a single call.
    target.iv_headImage = Utils.findRequiredViewAsType(source, R.id.iv_headImage, "field 'iv_headImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'iv_edit' and method 'onClickEvent'");
    target.iv_edit = Utils.castView(view, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
    editClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.item_customerName = Utils.findRequiredViewAsType(source, R.id.item_customerName, "field 'item_customerName'", TextView.class);
    target.item_mobile = Utils.findRequiredViewAsType(source, R.id.item_mobile, "field 'item_mobile'", TextView.class);
    target.item_idNo = Utils.findRequiredViewAsType(source, R.id.item_idNo, "field 'item_idNo'", TextView.class);
    target.item_customerType = Utils.findRequiredViewAsType(source, R.id.item_customerType, "field 'item_customerType'", TextView.class);
    target.item_area = Utils.findRequiredViewAsType(source, R.id.item_area, "field 'item_area'", TextView.class);
    target.item_address = Utils.findRequiredViewAsType(source, R.id.item_address, "field 'item_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_changeHeadImage, "field 'tv_changeHeadImage' and method 'onClickEvent'");
    target.tv_changeHeadImage = Utils.castView(view, R.id.tv_changeHeadImage, "field 'tv_changeHeadImage'", TextView.class);
    changeHeadImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.mgv = Utils.findRequiredViewAsType(source, R.id.mgv, "field 'mgv'", GridView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.mFlowLayout, "field 'mFlowLayout'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    CustomerInfoActivity target = this.target;
    // target is nulled right after this check, so a second unbind fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.iv_headImage = null;
    target.iv_edit = null;
    target.tv_title = null;
    target.item_customerName = null;
    target.item_mobile = null;
    target.item_idNo = null;
    target.item_customerType = null;
    target.item_area = null;
    target.item_address = null;
    target.tv_changeHeadImage = null;
    target.mgv = null;
    target.mFlowLayout = null;

    backClickView.setOnClickListener(null);
    backClickView = null;
    editClickView.setOnClickListener(null);
    editClickView = null;
    changeHeadImageClickView.setOnClickListener(null);
    changeHeadImageClickView = null;
  }
}
