/*
 * Connects AreaActivity to its layout using ButterKnife's binder contract. The constructor finds
 * each view by id under a root view and stores it in the activity's fields. It also gives five
 * clickable views debouncing listeners that forward to onClickEvent. The clickable views are kept
 * in private fields so that unbind can detach their listeners and null both sides. unbind may run
 * only once.
 */
package com.lanbevio.hezhong.activity.Area;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbevio.hezhong.R;

public class AreaActivity_ViewBinding implements Unbinder {
  private AreaActivity target;

  private View view2131363084;

  private View view2131362969;

  private View view2131362948;

  private View view2131363171;

  private View view2131362338;

  public AreaActivity_ViewBinding(AreaActivity target) {
    // Uses the window's decor view as the root for finding views.
    this(target, target.getWindow().getDecorView());
  }

  public AreaActivity_ViewBinding(final AreaActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent under source. The description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_province, "field 'tv_province' and method 'onClickEvent'");
    target.tv_province = Utils.castView(view, R.id.tv_province, "field 'tv_province'", TextView.class);
    view2131363084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'onClickEvent'");
    target.tv_city = Utils.castView(view, R.id.tv_city, "field 'tv_city'", TextView.class);
    view2131362969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tv_area' and method 'onClickEvent'");
    target.tv_area = Utils.castView(view, R.id.tv_area, "field 'tv_area'", TextView.class);
    view2131362948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // The list gets no listener here, because initArea sets its item click handler each time a
    // list loads.
    target.lv_area = Utils.findRequiredViewAsType(source, R.id.lv_area, "field 'lv_area'", ListView.class);
    view = Utils.findRequiredView(source, R.id.view_cover, "field 'view_cover' and method 'onClickEvent'");
    target.view_cover = view;
    view2131363171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // iv_close has no field in the activity. It is looked up only to receive the click listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClickEvent'");
    view2131362338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AreaActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_province = null;
    target.tv_city = null;
    target.tv_area = null;
    target.lv_area = null;
    target.view_cover = null;

    // Detaches the forwarding listeners so the views no longer call into the activity after
    // unbinding.
    view2131363084.setOnClickListener(null);
    view2131363084 = null;
    view2131362969.setOnClickListener(null);
    view2131362969 = null;
    view2131362948.setOnClickListener(null);
    view2131362948 = null;
    view2131363171.setOnClickListener(null);
    view2131363171 = null;
    view2131362338.setOnClickListener(null);
    view2131362338 = null;
  }
}
