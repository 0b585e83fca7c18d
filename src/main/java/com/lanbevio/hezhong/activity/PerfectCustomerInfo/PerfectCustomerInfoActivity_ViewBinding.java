/*
 * Connects PerfectCustomerInfoActivity's fields to views in its layout and sends clicks on six of
 * them to onClickEvent. The constructor looks up each id under the source view, failing if a
 * required view is missing or of the wrong type. It keeps the clickable views so unbind can detach
 * their listeners later. unbind nulls every bound field and works once; a second call throws.
 */
package com.lanbevio.hezhong.activity.PerfectCustomerInfo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbevio.hezhong.R;

public class PerfectCustomerInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private PerfectCustomerInfoActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners after the target's fields are
   * nulled.
   */
  private View view2131362338;

  private View view2131362487;

  private View view2131362464;

  private View view2131362467;

  private View view2131361986;

  private View view2131363171;

  public PerfectCustomerInfoActivity_ViewBinding(PerfectCustomerInfoActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PerfectCustomerInfoActivity_ViewBinding(final PerfectCustomerInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent, and castView checks
    // the type before assignment.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onClickEvent'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    view2131362338 = view;
    // Every clickable view forwards to the same onClickEvent, which tells them apart by view id;
    // DebouncingOnClickListener filters rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_idno = Utils.findRequiredViewAsType(source, R.id.et_idno, "field 'et_idno'", EditText.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.item_customerType = Utils.findRequiredViewAsType(source, R.id.item_customerType, "field 'item_customerType'", TextView.class);
    target.item_area = Utils.findRequiredViewAsType(source, R.id.item_area, "field 'item_area'", TextView.class);
    target.item_breed = Utils.findRequiredViewAsType(source, R.id.item_breed, "field 'item_breed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_customerType, "field 'll_customerType' and method 'onClickEvent'");
    target.ll_customerType = Utils.castView(view, R.id.ll_customerType, "field 'll_customerType'", LinearLayout.class);
    view2131362487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.ll_chooseCustomerType = Utils.findRequiredViewAsType(source, R.id.ll_chooseCustomerType, "field 'll_chooseCustomerType'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_area, "field 'll_area' and method 'onClickEvent'");
    target.ll_area = Utils.castView(view, R.id.ll_area, "field 'll_area'", LinearLayout.class);
    view2131362464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_breed, "field 'll_breed' and method 'onClickEvent'");
    target.ll_breed = Utils.castView(view, R.id.ll_breed, "field 'll_breed'", LinearLayout.class);
    view2131362467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.mgv = Utils.findRequiredViewAsType(source, R.id.mgv, "field 'mgv'", GridView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClickEvent'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    view2131361986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.lv_customerType = Utils.findRequiredViewAsType(source, R.id.lv_customerType, "field 'lv_customerType'", ListView.class);
    view = Utils.findRequiredView(source, R.id.view_cover, "field 'view_cover' and method 'onClickEvent'");
    // view_cover is bound as a plain View, so no cast is needed.
    target.view_cover = view;
    view2131363171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PerfectCustomerInfoActivity target = this.target;
    // Throws on a second unbind because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds its views after unbinding.
    target.iv_close = null;
    target.et_name = null;
    target.et_idno = null;
    target.et_address = null;
    target.item_customerType = null;
    target.item_area = null;
    target.item_breed = null;
    target.ll_customerType = null;
    target.ll_chooseCustomerType = null;
    target.ll_area = null;
    target.ll_breed = null;
    target.mgv = null;
    target.btn_submit = null;
    target.lv_customerType = null;
    target.view_cover = null;

    // Listeners are removed through the kept references, since the target's fields are already
    // null.
    view2131362338.setOnClickListener(null);
    view2131362338 = null;
    view2131362487.setOnClickListener(null);
    view2131362487 = null;
    view2131362464.setOnClickListener(null);
    view2131362464 = null;
    view2131362467.setOnClickListener(null);
    view2131362467 = null;
    view2131361986.setOnClickListener(null);
    view2131361986 = null;
    view2131363171.setOnClickListener(null);
    view2131363171 = null;
  }
}
