/*
 * Binds a ScoreWaterActivity. The back icon is stored in iv_back and routed to onClickEvent. The
 * score text, pull-to-refresh frame, list and empty-state image are looked up into the activity's
 * fields. A missing or wrongly typed view throws during construction, and unbind, allowed only
 * once, nulls every field and detaches the listener.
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

public class ScoreWaterActivity_ViewBinding implements Unbinder {
  private ScoreWaterActivity target;

  private View ivBackView;

  public ScoreWaterActivity_ViewBinding(ScoreWaterActivity target) {
    // Depends on setContentView having run, since every lookup starts from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ScoreWaterActivity_ViewBinding(final ScoreWaterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // The anonymous listener captures target, which is why unbind must detach it for the activity
    // not to stay reachable through the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrClassicFrameLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'iv_nodata'", ImageView.class);
  }

  @Override
  public void unbind() {
    ScoreWaterActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_score = null;
    target.ptr = null;
    target.lv = null;
    target.iv_nodata = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
