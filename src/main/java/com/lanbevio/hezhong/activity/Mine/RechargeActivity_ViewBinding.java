/*
 * ButterKnife binding for RechargeActivity. The constructor looks up each annotated view in the
 * given root, assigns it to the activity's fields and routes clicks on the five @OnClick views to
 * onClickEvent through debouncing listeners. unbind reverses this once, nulling the fields and
 * removing the listeners; a second call throws. The one-argument constructor uses the window's
 * decor view as root, so it must run after setContentView, as RechargeActivity.setContentLayout
 * does.
 */
package com.lanbevio.hezhong.activity.Mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbevio.hezhong.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  /**
   * Each clickable view is kept in its own field so unbind can remove its listener after the
   * activity's fields are cleared.
   */
  private View ivBackView;

  private View llAlipayView;

  private View llWeixinPayView;

  private View btnSubmitView;

  private View tvChargeRuleView;

  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method for the error raised when the id is
    // absent from the layout or has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the first one is handled,
    // so a quick double tap on submit does not post two orders.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Views without click handlers are only looked up and type-checked.
    target.iv_alipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'iv_alipay'", ImageView.class);
    target.iv_weixinPay = Utils.findRequiredViewAsType(source, R.id.iv_weixinPay, "field 'iv_weixinPay'", ImageView.class);
    target.et_amount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'et_amount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_alipay, "field 'll_alipay' and method 'onClickEvent'");
    target.ll_alipay = Utils.castView(view, R.id.ll_alipay, "field 'll_alipay'", LinearLayout.class);
    llAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weixinPay, "field 'll_weixinPay' and method 'onClickEvent'");
    target.ll_weixinPay = Utils.castView(view, R.id.ll_weixinPay, "field 'll_weixinPay'", LinearLayout.class);
    llWeixinPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClickEvent'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chargeRule, "field 'tv_chargeRule' and method 'onClickEvent'");
    target.tv_chargeRule = Utils.castView(view, R.id.tv_chargeRule, "field 'tv_chargeRule'", TextView.class);
    tvChargeRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // Clearing target first makes unbind single-use: a second call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.iv_alipay = null;
    target.iv_weixinPay = null;
    target.et_amount = null;
    target.ll_alipay = null;
    target.ll_weixinPay = null;
    target.btn_submit = null;
    target.tv_chargeRule = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llAlipayView.setOnClickListener(null);
    llAlipayView = null;
    llWeixinPayView.setOnClickListener(null);
    llWeixinPayView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    tvChargeRuleView.setOnClickListener(null);
    tvChargeRuleView = null;
  }
}
