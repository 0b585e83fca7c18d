/*
 * Binds ConfirmScoreChangeActivity's annotated fields to the views in its layout. It also sends
 * clicks on the back button, the address row and the confirm button to the activity's
 * onClickEvent. The constructor looks up every view by id and fails if one is missing or has the
 * wrong type. unbind clears those fields and the three click listeners, and it may be called only
 * once.
 */
package com.lanbevio.hezhong.activity.Mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbevio.hezhong.R;

public class ConfirmScoreChangeActivity_ViewBinding implements Unbinder {
  private ConfirmScoreChangeActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View backView;
  private View addressView;
  private View confirmView;

  public ConfirmScoreChangeActivity_ViewBinding(ConfirmScoreChangeActivity target) {
    // Binding an activity searches its whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmScoreChangeActivity_ViewBinding(final ConfirmScoreChangeActivity target, View source
      ) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops clicks that arrive before its enabled flag is reset on the
    // next main-thread post, so a fast double tap calls onClickEvent only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'll_address' and method 'onClickEvent'");
    target.ll_address = Utils.castView(view, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Views without click handlers are only looked up and cast to their field types.
    target.tv_contact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tv_contact'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_noAddress = Utils.findRequiredViewAsType(source, R.id.tv_noAddress, "field 'tv_noAddress'", TextView.class);
    target.iv_thumbPic = Utils.findRequiredViewAsType(source, R.id.iv_thumbPic, "field 'iv_thumbPic'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onClickEvent'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.tv_scoreChange = Utils.findRequiredViewAsType(source, R.id.tv_scoreChange, "field 'tv_scoreChange'", TextView.class);
    target.tv_quantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tv_quantity'", TextView.class);
  }

  @Override
  public void unbind() {
    ConfirmScoreChangeActivity target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.ll_address = null;
    target.tv_contact = null;
    target.tv_mobile = null;
    target.tv_address = null;
    target.tv_noAddress = null;
    target.iv_thumbPic = null;
    target.tv_name = null;
    target.tv_description = null;
    target.tv_score = null;
    target.tv_confirm = null;
    target.tv_scoreChange = null;
    target.tv_quantity = null;

    // Removing the listeners drops their references to the activity; the view references are then
    // cleared as well.
    backView.setOnClickListener(null);
    backView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
