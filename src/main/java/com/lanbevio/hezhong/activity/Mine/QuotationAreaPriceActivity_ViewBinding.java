/*
 * Binds QuotationAreaPriceActivity's views to its fields with Butter Knife and sends clicks on
 * iv_back and iv_save to its onClickEvent, which tells them apart by view id. The two clickable
 * views are kept in fields so unbind can detach their listeners. unbind also nulls every bound
 * field and may be called only once.
 */
package com.lanbevio.hezhong.activity.Mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbevio.hezhong.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class QuotationAreaPriceActivity_ViewBinding implements Unbinder {
  private QuotationAreaPriceActivity target;

  private View view2131362324;

  private View view2131362380;

  public QuotationAreaPriceActivity_ViewBinding(QuotationAreaPriceActivity target) {
    // Binds against the window's decor view, which holds the layout only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public QuotationAreaPriceActivity_ViewBinding(final QuotationAreaPriceActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field and method if the layout lacks the id,
    // rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131362324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save, "field 'iv_save' and method 'onClickEvent'");
    target.iv_save = Utils.castView(view, R.id.iv_save, "field 'iv_save'", ImageView.class);
    view2131362380 = view;
    // Debounced the same way as iv_back; onClickEvent maps this view to addAreaPrice.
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
    QuotationAreaPriceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.iv_save = null;
    target.iv_nodata = null;
    target.tv_title = null;
    target.lv = null;
    target.ptr = null;

    // Detaching the listeners removes the views' hold on the anonymous listeners, which reference
    // the activity.
    view2131362324.setOnClickListener(null);
    view2131362324 = null;
    view2131362380.setOnClickListener(null);
    view2131362380 = null;
  }
}
