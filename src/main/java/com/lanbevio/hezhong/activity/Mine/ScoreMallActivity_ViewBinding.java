/*
 * Connects a ScoreMallActivity to its layout. The constructor resolves each required view from the
 * source root and assigns it to the matching activity field. It also hooks up debounced listeners
 * that send back and record taps to onClickEvent. unbind clears those fields and listeners and may
 * run only once.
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

public class ScoreMallActivity_ViewBinding implements Unbinder {
  private ScoreMallActivity target;

  private View ivBackView;

  /**
   * Held only so unbind can remove its listener.
   */
  private View tvScoreChangeRecordView;

  public ScoreMallActivity_ViewBinding(ScoreMallActivity target) {
    // The decor view is the search root, so ids anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  public ScoreMallActivity_ViewBinding(final ScoreMallActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Both clickable views share onClickEvent, which chooses its action by view id.
    view = Utils.findRequiredView(source, R.id.tv_scoreChangeRecord, "field 'tv_scoreChangeRecord' and method 'onClickEvent'");
    target.tv_scoreChangeRecord = Utils.castView(view, R.id.tv_scoreChangeRecord, "field 'tv_scoreChangeRecord'", TextView.class);
    tvScoreChangeRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'iv_nodata'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrClassicFrameLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
  }

  @Override
  public void unbind() {
    ScoreMallActivity target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_scoreChangeRecord = null;
    target.iv_nodata = null;
    target.tv_title = null;
    target.ptr = null;
    target.lv = null;

    // Detaching the listeners drops the views' references back to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvScoreChangeRecordView.setOnClickListener(null);
    tvScoreChangeRecordView = null;
  }
}
