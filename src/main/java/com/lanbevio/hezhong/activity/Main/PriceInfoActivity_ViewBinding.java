/*
 * Binds a PriceInfoActivity to its views. The back icon is stored in iv_back and also wired to
 * onClickEvent. The tab layout, list, title, empty-state image and pull-to-refresh frame are found
 * by id and cast to their declared types. Every lookup is required, so a layout lacking any of
 * these ids fails during construction. unbind nulls the same fields and detaches the listener;
 * after it, the activity must not use them.
 */
package com.lanbevio.hezhong.activity.Main;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.widgets.MyTabLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PriceInfoActivity_ViewBinding implements Unbinder {
  private PriceInfoActivity target;

  private View ivBackView;

  public PriceInfoActivity_ViewBinding(PriceInfoActivity target) {
    // The decor view is the search root, which only holds the views once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public PriceInfoActivity_ViewBinding(final PriceInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // Taps pass through ButterKnife's debouncing listener, so a rapid second tap on the back icon
    // is dropped instead of reaching onClickEvent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", MyTabLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'iv_nodata'", ImageView.class);
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    PriceInfoActivity target = this.target;
    // A repeated unbind throws here because target is nulled before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tabLayout = null;
    target.lv = null;
    target.tv_title = null;
    target.iv_nodata = null;
    target.ptr = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
