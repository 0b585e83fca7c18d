/*
 * Connects PayResultActivity's annotated view fields and its single click handler to the views in
 * its layout, and undoes this on unbind. The constructor finds each required id under the source
 * view, casts it to the field's type and stores it. For clickable ids it installs a
 * DebouncingOnClickListener that forwards to onClickEvent, and it keeps its own reference to each
 * of those views so unbind can clear the listener later. unbind works only once: it clears the
 * target, throws on a second call, then nulls the fields and listeners.
 */
package com.lanbevio.hezhong.activity.Mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbevio.hezhong.R;

public class PayResultActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value means the binding has already been released.
   */
  private PayResultActivity target;

  /**
   * Kept only so unbind can remove the listener from the same view; ids such as ll_alipay and
   * iv_close have no activity field, so these references are the only handle on them.
   */
  private View ivBackView;

  private View tvGoMallView;

  private View tvPayResultBtnView;

  private View viewCoverView;

  private View llAlipayView;

  private View ivCloseView;

  private View llAccountView;

  private View llBankTransferView;

  private View llScanQrCodeView;

  public PayResultActivity_ViewBinding(PayResultActivity target) {
    // Searches from the window's decor view, so every id must already be in the content view; this
    // is why setContentLayout calls setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field and method if the id is absent, and
    // castView checks that the view really is an ImageView before assigning it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // The debouncing listener filters clicks that arrive in quick succession, so a fast double tap
    // reaches onClickEvent once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Views that only display data get no listener and are found and typed in a single call.
    target.iv_payResult = Utils.findRequiredViewAsType(source, R.id.iv_payResult, "field 'iv_payResult'", ImageView.class);
    target.tv_payResult = Utils.findRequiredViewAsType(source, R.id.tv_payResult, "field 'tv_payResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_goMall, "field 'tv_goMall' and method 'onClickEvent'");
    target.tv_goMall = Utils.castView(view, R.id.tv_goMall, "field 'tv_goMall'", TextView.class);
    tvGoMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_payResultBtn, "field 'tv_payResultBtn' and method 'onClickEvent'");
    target.tv_payResultBtn = Utils.castView(view, R.id.tv_payResultBtn, "field 'tv_payResultBtn'", TextView.class);
    tvPayResultBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_cover, "field 'view_cover' and method 'onClickEvent'");
    // view_cover is a plain View field, so no cast is needed.
    target.view_cover = view;
    viewCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.ll_choosePayType = Utils.findRequiredViewAsType(source, R.id.ll_choosePayType, "field 'll_choosePayType'", LinearLayout.class);
    // Rows that only take clicks are found and wired without touching any activity field.
    view = Utils.findRequiredView(source, R.id.ll_alipay, "method 'onClickEvent'");
    llAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClickEvent'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account, "method 'onClickEvent'");
    llAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bankTransfer, "method 'onClickEvent'");
    llBankTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scanQrCode, "method 'onClickEvent'");
    llScanQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayResultActivity target = this.target;
    // A second call throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.iv_payResult = null;
    target.tv_payResult = null;
    target.tv_goMall = null;
    target.tv_payResultBtn = null;
    target.view_cover = null;
    target.ll_choosePayType = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvGoMallView.setOnClickListener(null);
    tvGoMallView = null;
    tvPayResultBtnView.setOnClickListener(null);
    tvPayResultBtnView = null;
    viewCoverView.setOnClickListener(null);
    viewCoverView = null;
    llAlipayView.setOnClickListener(null);
    llAlipayView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    llAccountView.setOnClickListener(null);
    llAccountView = null;
    llBankTransferView.setOnClickListener(null);
    llBankTransferView = null;
    llScanQrCodeView.setOnClickListener(null);
    llScanQrCodeView = null;
  }
}
