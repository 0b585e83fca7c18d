/*
 * Connects a CustomerAddressAddActivity to its layout. The constructor finds each bound view under
 * a root view, casts it to the field's declared type and stores it. The back icon, save icon, area
 * row and default switch all send clicks to the activity's one onClickEvent. These four clickable
 * views are also kept here, so unbind can take their listeners off after clearing the activity's
 * fields. A second unbind throws.
 */
package com.lanbevio.hezhong.activity.CustomerAddress;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.widgets.SwitchView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CustomerAddressAddActivity_ViewBinding implements Unbinder {
  private CustomerAddressAddActivity target;

  private View ivBackView;

  private View ivSaveView;

  private View llAreaView;

  private View svDefaultView;

  /**
   * Uses the decor view as the root, so the activity's layout must be set before this runs.
   */
  public CustomerAddressAddActivity_ViewBinding(CustomerAddressAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerAddressAddActivity_ViewBinding(final CustomerAddressAddActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is found once and used for both the field and the listener, so the two
    // always refer to the same view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save, "field 'iv_save' and method 'onClickEvent'");
    target.iv_save = Utils.castView(view, R.id.iv_save, "field 'iv_save'", ImageView.class);
    ivSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Plain fields need no listener, so they are not kept here.
    target.item_area = Utils.findRequiredViewAsType(source, R.id.item_area, "field 'item_area'", TextView.class);
    target.et_contact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'et_contact'", EditText.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrClassicFrameLayout.class);
    // The area row is both a field and a click target, so it is kept in llAreaView like the other
    // clickable views.
    view = Utils.findRequiredView(source, R.id.ll_area, "field 'll_area' and method 'onClickEvent'");
    target.ll_area = Utils.castView(view, R.id.ll_area, "field 'll_area'", LinearLayout.class);
    llAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // The switch is wired like the other clickable views; onClickEvent then reads its open state.
    view = Utils.findRequiredView(source, R.id.sv_default, "field 'sv_default' and method 'onClickEvent'");
    target.sv_default = Utils.castView(view, R.id.sv_default, "field 'sv_default'", SwitchView.class);
    svDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerAddressAddActivity target = this.target;
    // Clearing target before anything else makes any later call throw instead of nulling fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.iv_back = null;
    target.iv_save = null;
    target.item_area = null;
    target.et_contact = null;
    target.et_mobile = null;
    target.et_address = null;
    target.ptr = null;
    target.ll_area = null;
    target.sv_default = null;

    // Setting each listener to null drops the anonymous listener, which holds the activity through
    // target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSaveView.setOnClickListener(null);
    ivSaveView = null;
    llAreaView.setOnClickListener(null);
    llAreaView = null;
    svDefaultView.setOnClickListener(null);
    svDefaultView = null;
  }
}
