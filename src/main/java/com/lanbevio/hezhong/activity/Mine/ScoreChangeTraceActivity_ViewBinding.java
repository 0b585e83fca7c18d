/*
 * Connects a ScoreChangeTraceActivity to its layout. The constructor finds each required view by
 * id, casts it to the field's type and stores it on the activity. It also attaches debounced click
 * listeners that pass the back and copy taps to onClickEvent. unbind reverses this: it clears the
 * activity's view fields and detaches both listeners, after which the binding holds no references.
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

public class ScoreChangeTraceActivity_ViewBinding implements Unbinder {
  private ScoreChangeTraceActivity target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View ivBackView;

  private View tvCopyView;

  public ScoreChangeTraceActivity_ViewBinding(ScoreChangeTraceActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ScoreChangeTraceActivity_ViewBinding(final ScoreChangeTraceActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout, and names the field and the method in the
    // message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a fast double tap runs onClickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_expressCompany = Utils.findRequiredViewAsType(source, R.id.tv_expressCompany, "field 'tv_expressCompany'", TextView.class);
    target.item_expressCompany = Utils.findRequiredViewAsType(source, R.id.item_expressCompany, "field 'item_expressCompany'", TextView.class);
    target.tv_expressOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_expressOrderNo, "field 'tv_expressOrderNo'", TextView.class);
    target.item_expressOrderNo = Utils.findRequiredViewAsType(source, R.id.item_expressOrderNo, "field 'item_expressOrderNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tv_copy' and method 'onClickEvent'");
    target.tv_copy = Utils.castView(view, R.id.tv_copy, "field 'tv_copy'", TextView.class);
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrClassicFrameLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
  }

  @Override
  public void unbind() {
    ScoreChangeTraceActivity target = this.target;
    // A second unbind fails at once instead of running its clearing steps again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.tv_expressCompany = null;
    target.item_expressCompany = null;
    target.tv_expressOrderNo = null;
    target.item_expressOrderNo = null;
    target.tv_copy = null;
    target.ptr = null;
    target.lv = null;

    // Removing the listeners means the views no longer point back at the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
  }
}
