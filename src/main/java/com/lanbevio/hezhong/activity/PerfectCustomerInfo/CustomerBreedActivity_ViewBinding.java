/*
 * Binds CustomerBreedActivity's annotated fields and its click handler. The one-argument
 * constructor searches from the activity window's decor view. The two-argument constructor looks
 * up each required id and stores the cast view in the matching activity field. It sends iv_back
 * and iv_save clicks to onClickEvent through debouncing listeners. unbind clears the fields and
 * listeners and must be called only once.
 */
package com.lanbevio.hezhong.activity.PerfectCustomerInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbevio.hezhong.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CustomerBreedActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null. That null marks the bindings as
   * cleared.
   */
  private CustomerBreedActivity target;

  /**
   * Only the two click-bound views are kept, so unbind can detach their listeners after the
   * activity's fields are gone.
   */
  private View ivBackView;

  private View ivSaveView;

  public CustomerBreedActivity_ViewBinding(CustomerBreedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerBreedActivity_ViewBinding(final CustomerBreedActivity target, View source) {
    this.target = target;

    View view;
    // A missing view id fails here, with a message naming the field and onClickEvent.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // Repeated quick taps on back are collapsed into a single onClickEvent call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save, "field 'iv_save' and method 'onClickEvent'");
    target.iv_save = Utils.castView(view, R.id.iv_save, "field 'iv_save'", ImageView.class);
    ivSaveView = view;
    // Save clicks also go to onClickEvent, which tells the two buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'iv_nodata'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    CustomerBreedActivity target = this.target;
    // unbind can run only once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.iv_save = null;
    target.iv_nodata = null;
    target.tv_title = null;
    target.lv = null;
    target.ptr = null;

    // Detaching the listeners removes their reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSaveView.setOnClickListener(null);
    ivSaveView = null;
  }
}
