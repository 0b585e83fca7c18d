/*
 * Binds BankTransferResultActivity's back icon, price and order-number views by id under a root
 * view. Back-icon clicks go to onClickEvent through a debouncing listener. unbind clears the
 * bindings and throws if called twice.
 */
package com.lanbevio.hezhong.activity.Mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbevio.hezhong.R;

public class BankTransferResultActivity_ViewBinding implements Unbinder {
  private BankTransferResultActivity target;

  private View backClick;

  public BankTransferResultActivity_ViewBinding(BankTransferResultActivity target) {
    // The decor view is the default search root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BankTransferResultActivity_ViewBinding(final BankTransferResultActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // Kept only so unbind can remove the listener later.
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.tv_orderPrice = Utils.findRequiredViewAsType(source, R.id.tv_orderPrice, "field 'tv_orderPrice'", TextView.class);
    target.item_orderNo = Utils.findRequiredViewAsType(source, R.id.item_orderNo, "field 'item_orderNo'", TextView.class);
  }

  @Override
  public void unbind() {
    BankTransferResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_orderPrice = null;
    target.item_orderNo = null;

    // Dropping the listener releases the activity reference it captured.
    backClick.setOnClickListener(null);
    backClick = null;
  }
}
