/*
 * Binds a BrowsingHistoryActivity. The back icon becomes both the iv_back field and a click source
 * for onClickEvent. The title, pull-to-refresh frame, expandable list and empty-state image are
 * looked up by id into the activity's fields. All lookups are required, so a missing or wrongly
 * typed view throws at bind time rather than leaving a null field. unbind undoes the binding once.
 */
package com.lanbevio.hezhong.activity.Mine;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbevio.hezhong.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class BrowsingHistoryActivity_ViewBinding implements Unbinder {
  private BrowsingHistoryActivity target;

  private View ivBackView;

  public BrowsingHistoryActivity_ViewBinding(BrowsingHistoryActivity target) {
    // Requires the content view to be set already, since the lookups walk the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BrowsingHistoryActivity_ViewBinding(final BrowsingHistoryActivity target, View source) {
    this.target = target;

    View view;
    // The description text names the field and the method, so the thrown message points at the
    // failing binding.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrClassicFrameLayout.class);
    target.elv = Utils.findRequiredViewAsType(source, R.id.elv, "field 'elv'", ExpandableListView.class);
    target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'iv_nodata'", ImageView.class);
  }

  @Override
  public void unbind() {
    BrowsingHistoryActivity target = this.target;
    // Nulling target first turns a second unbind into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.ptr = null;
    target.elv = null;
    target.iv_nodata = null;

    // Detaching the listener drops the anonymous class's hold on the activity, so the view no
    // longer keeps it reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
