/*
 * Binds the views in ConfirmOrderActivity's layout to the activity's fields and routes their
 * clicks, using ButterKnife's helper calls. The two-argument constructor looks up each id under a
 * root view and casts it to the widget type of the matching field. For each clickable view it also
 * keeps the view in one of this class's View fields and attaches a debouncing listener that
 * forwards to the activity's onClickEvent. Every listener calls that single method, so the
 * activity has to tell the views apart by id. unbind reverses all of this exactly once and throws
 * if called again.
 */
package com.lanbevio.hezhong.activity.Mall;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.widgets.MyListView;

/**
 * Built once per activity instance and kept as an Unbinder, so the activity can release its views
 * by calling unbind when it is torn down.
 */
public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and that null is what makes a second unbind call fail instead of
   * silently doing nothing.
   */
  private ConfirmOrderActivity target;

  /**
   * This field and the 26 below it each hold a view that received a click listener in the
   * constructor. They are kept only so unbind can remove those listeners, because some of these
   * views, such as the one for ll_invoice, are never stored on the activity.
   */
  private View view7f0a0214;

  private View view7f0a020d;

  private View view7f0a025d;

  private View view7f0a025a;

  private View view7f0a0216;

  private View view7f0a023d;

  private View view7f0a024d;

  private View view7f0a04d4;

  private View view7f0a029b;

  private View view7f0a02b3;

  private View view7f0a0563;

  private View view7f0a0222;

  private View view7f0a0225;

  private View view7f0a04f9;

  private View view7f0a0540;

  private View view7f0a04f5;

  private View view7f0a04de;

  private View view7f0a0500;

  private View view7f0a04a1;

  private View view7f0a052c;

  private View view7f0a02c4;

  private View view7f0a0224;

  private View view7f0a02eb;

  private View view7f0a04f8;

  private View view7f0a053d;

  private View view7f0a0227;

  /**
   * The only reference kept to the ll_invoice view, because the activity has no field for it;
   * losing this field would leave its listener attached after unbind.
   */
  private View view7f0a02d0;

  /**
   * Uses the window's decor view as the search root, so any id anywhere in the activity's window
   * can be found. This must run after the activity's content view is set, or the first required
   * lookup will throw.
   */
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds fields and listeners in the order they are declared here. The first id that is missing
   * or has the wrong widget type throws, and the fields bound before that point stay set. The
   * target parameter is final because every anonymous listener below captures it.
   */
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException instead of returning null when the id is
    // absent. The quoted description names both the field and the method, so the error message
    // shows which binding failed.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    // castView checks the found view against ImageView and throws with the field name if the
    // layout declares a different widget type under this id.
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // Keeps the same view object in this binding so unbind can detach the listener even after the
    // activity's field has been nulled.
    view7f0a0214 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, so a
    // quick double tap reaches onClickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged, which is the only way onClickEvent can
        // tell this back button apart from the other views that share the handler.
        target.onClickEvent(p0);
      }
    });
    // Each payment-method checkbox below is bound in the same way and sends its clicks to the same
    // onClickEvent. Whatever keeps the choices mutually exclusive must therefore live in the
    // activity and branch on the view id.
    view = Utils.findRequiredView(source, R.id.iv_alipayCheckBox, "field 'iv_alipayCheckBox' and method 'onClickEvent'");
    target.iv_alipayCheckBox = Utils.castView(view, R.id.iv_alipayCheckBox, "field 'iv_alipayCheckBox'", ImageView.class);
    view7f0a020d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weixinPayCheckBox, "field 'iv_weixinPayCheckBox' and method 'onClickEvent'");
    target.iv_weixinPayCheckBox = Utils.castView(view, R.id.iv_weixinPayCheckBox, "field 'iv_weixinPayCheckBox'", ImageView.class);
    view7f0a025d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_walletPayCheckBox, "field 'iv_walletPayCheckBox' and method 'onClickEvent'");
    target.iv_walletPayCheckBox = Utils.castView(view, R.id.iv_walletPayCheckBox, "field 'iv_walletPayCheckBox'", ImageView.class);
    view7f0a025a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bankTransferCheckBox, "field 'iv_bankTransferCheckBox' and method 'onClickEvent'");
    target.iv_bankTransferCheckBox = Utils.castView(view, R.id.iv_bankTransferCheckBox, "field 'iv_bankTransferCheckBox'", ImageView.class);
    view7f0a0216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_manualTransCheckBox, "field 'iv_manualTransCheckBox' and method 'onClickEvent'");
    target.iv_manualTransCheckBox = Utils.castView(view, R.id.iv_manualTransCheckBox, "field 'iv_manualTransCheckBox'", ImageView.class);
    view7f0a023d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Same pattern as the payment checkboxes: a required ImageView that is stored for unbind and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.iv_scanQrcode, "field 'iv_scanQrcode' and method 'onClickEvent'");
    target.iv_scanQrcode = Utils.castView(view, R.id.iv_scanQrcode, "field 'iv_scanQrcode'", ImageView.class);
    view7f0a024d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Display-only views use findRequiredViewAsType, which does the lookup and the type check in
    // one call. No reference is kept here because there is no listener to remove later.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_contact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tv_contact'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_noAddress = Utils.findRequiredViewAsType(source, R.id.tv_noAddress, "field 'tv_noAddress'", TextView.class);
    target.tv_expressTemplateName = Utils.findRequiredViewAsType(source, R.id.tv_expressTemplateName, "field 'tv_expressTemplateName'", TextView.class);
    target.tv_expressFee = Utils.findRequiredViewAsType(source, R.id.tv_expressFee, "field 'tv_expressFee'", TextView.class);
    target.tv_totalPriceBottom = Utils.findRequiredViewAsType(source, R.id.tv_totalPriceBottom, "field 'tv_totalPriceBottom'", TextView.class);
    target.tv_productPrice = Utils.findRequiredViewAsType(source, R.id.tv_productPrice, "field 'tv_productPrice'", TextView.class);
    // tv_goPay is bound like the other clickable views. Because of the debounce, a fast double tap
    // sends one click rather than two to onClickEvent.
    view = Utils.findRequiredView(source, R.id.tv_goPay, "field 'tv_goPay' and method 'onClickEvent'");
    target.tv_goPay = Utils.castView(view, R.id.tv_goPay, "field 'tv_goPay'", TextView.class);
    view7f0a04d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // The remark box and the other EditText fields below receive no listener, so this class does
    // not react to their input; the activity reads them itself.
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    // A LinearLayout can take a click just like the image views; the cast only has to match the
    // field's declared type.
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'll_address' and method 'onClickEvent'");
    target.ll_address = Utils.castView(view, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    view7f0a029b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Bound as MyListView, so the widget in the layout under this id must be that class or a
    // subclass, or castView fails.
    target.mlv = Utils.findRequiredViewAsType(source, R.id.mlv, "field 'mlv'", MyListView.class);
    target.tv_discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
    target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    // Another clickable row. Its click reaches onClickEvent with the LinearLayout itself as the
    // argument, not one of its child views.
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'll_coupon' and method 'onClickEvent'");
    target.ll_coupon = Utils.castView(view, R.id.ll_coupon, "field 'll_coupon'", LinearLayout.class);
    view7f0a02b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.ll_chooseCoupon = Utils.findRequiredViewAsType(source, R.id.ll_chooseCoupon, "field 'll_chooseCoupon'", LinearLayout.class);
    // This is bound through the generic path and needs no cast, so any kind of View under this id
    // satisfies the field.
    view = Utils.findRequiredView(source, R.id.view_cover, "field 'view_cover' and method 'onClickEvent'");
    target.view_cover = view;
    view7f0a0563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // iv_close and the other close icons further down are separate ids with separate stored views,
    // though all of them go to the same handler.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onClickEvent'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    view7f0a0222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Plain ListView, unlike mlv above. A lookup here fails if the layout uses a subclass that is
    // not a ListView.
    target.lv_coupon = Utils.findRequiredViewAsType(source, R.id.lv_coupon, "field 'lv_coupon'", ListView.class);
    // These invoice containers and inputs are required even though they are probably hidden at
    // times. A missing id in the layout fails binding for the whole screen.
    target.ll_personal = Utils.findRequiredViewAsType(source, R.id.ll_personal, "field 'll_personal'", LinearLayout.class);
    target.ll_company = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'll_company'", LinearLayout.class);
    target.et_personalInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.et_personalInvoiceTitle, "field 'et_personalInvoiceTitle'", EditText.class);
    target.et_companyInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.et_companyInvoiceTitle, "field 'et_companyInvoiceTitle'", EditText.class);
    target.et_taxNo = Utils.findRequiredViewAsType(source, R.id.et_taxNo, "field 'et_taxNo'", EditText.class);
    target.et_registerAddress = Utils.findRequiredViewAsType(source, R.id.et_registerAddress, "field 'et_registerAddress'", EditText.class);
    target.et_registerMobile = Utils.findRequiredViewAsType(source, R.id.et_registerMobile, "field 'et_registerMobile'", EditText.class);
    target.et_bank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'et_bank'", EditText.class);
    target.et_bankAccount = Utils.findRequiredViewAsType(source, R.id.et_bankAccount, "field 'et_bankAccount'", EditText.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    target.ll_invoiceInfo = Utils.findRequiredViewAsType(source, R.id.ll_invoiceInfo, "field 'll_invoiceInfo'", LinearLayout.class);
    // A close icon for a panel, bound for both field access and click handling.
    view = Utils.findRequiredView(source, R.id.iv_closeInvoiceInfo, "field 'iv_closeInvoiceInfo' and method 'onClickEvent'");
    target.iv_closeInvoiceInfo = Utils.castView(view, R.id.iv_closeInvoiceInfo, "field 'iv_closeInvoiceInfo'", ImageView.class);
    view7f0a0225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // The three invoice-type options below each get their own stored view and listener. Which one
    // is selected is decided entirely in onClickEvent.
    view = Utils.findRequiredView(source, R.id.tv_normalInvoice, "field 'tv_normalInvoice' and method 'onClickEvent'");
    target.tv_normalInvoice = Utils.castView(view, R.id.tv_normalInvoice, "field 'tv_normalInvoice'", TextView.class);
    view7f0a04f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vatInvoice, "field 'tv_vatInvoice' and method 'onClickEvent'");
    target.tv_vatInvoice = Utils.castView(view, R.id.tv_vatInvoice, "field 'tv_vatInvoice'", TextView.class);
    view7f0a0540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_noNeedInvoice, "field 'tv_noNeedInvoice' and method 'onClickEvent'");
    target.tv_noNeedInvoice = Utils.castView(view, R.id.tv_noNeedInvoice, "field 'tv_noNeedInvoice'", TextView.class);
    view7f0a04f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Also clickable, and stored so its listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.tv_invoiceProductDetail, "field 'tv_invoiceProductDetail' and method 'onClickEvent'");
    target.tv_invoiceProductDetail = Utils.castView(view, R.id.tv_invoiceProductDetail, "field 'tv_invoiceProductDetail'", TextView.class);
    view7f0a04de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // The personal and company options share the handler with everything else. They are
    // independent of ll_personal and ll_company, which are bound above without listeners.
    view = Utils.findRequiredView(source, R.id.tv_personal, "field 'tv_personal' and method 'onClickEvent'");
    target.tv_personal = Utils.castView(view, R.id.tv_personal, "field 'tv_personal'", TextView.class);
    view7f0a0500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_company, "field 'tv_company' and method 'onClickEvent'");
    target.tv_company = Utils.castView(view, R.id.tv_company, "field 'tv_company'", TextView.class);
    view7f0a04a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // tv_noInvoice gets no listener, unlike tv_noNeedInvoice above, so a tap on it never reaches
    // onClickEvent.
    target.tv_noInvoice = Utils.findRequiredViewAsType(source, R.id.tv_noInvoice, "field 'tv_noInvoice'", TextView.class);
    // The submit button for the invoice form is debounced like tv_goPay, so a rapid second tap is
    // dropped.
    view = Utils.findRequiredView(source, R.id.tv_submitInvoice, "field 'tv_submitInvoice' and method 'onClickEvent'");
    target.tv_submitInvoice = Utils.castView(view, R.id.tv_submitInvoice, "field 'tv_submitInvoice'", TextView.class);
    view7f0a052c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.ll_invoiceDetail = Utils.findRequiredViewAsType(source, R.id.ll_invoiceDetail, "field 'll_invoiceDetail'", LinearLayout.class);
    // A clickable row whose detail views, tv_fullReduction and ll_fullReductionInfo, are bound
    // right after it without listeners.
    view = Utils.findRequiredView(source, R.id.ll_fullReduction, "field 'll_fullReduction' and method 'onClickEvent'");
    target.ll_fullReduction = Utils.castView(view, R.id.ll_fullReduction, "field 'll_fullReduction'", LinearLayout.class);
    view7f0a02c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.tv_fullReduction = Utils.findRequiredViewAsType(source, R.id.tv_fullReduction, "field 'tv_fullReduction'", TextView.class);
    target.ll_fullReductionInfo = Utils.findRequiredViewAsType(source, R.id.ll_fullReductionInfo, "field 'll_fullReductionInfo'", LinearLayout.class);
    // This close icon and the one at iv_closeScoreChangeInfo use distinct ids. Swapping them in
    // the layout would still bind without error, but onClickEvent would see the other id.
    view = Utils.findRequiredView(source, R.id.iv_closeFullReductionInfo, "field 'iv_closeFullReductionInfo' and method 'onClickEvent'");
    target.iv_closeFullReductionInfo = Utils.castView(view, R.id.iv_closeFullReductionInfo, "field 'iv_closeFullReductionInfo'", ImageView.class);
    view7f0a0224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.lv_fullReduction = Utils.findRequiredViewAsType(source, R.id.lv_fullReduction, "field 'lv_fullReduction'", ListView.class);
    // Starts the score-related group: a clickable row, a container with no listener, then two
    // option views and a close icon.
    view = Utils.findRequiredView(source, R.id.ll_score, "field 'll_score' and method 'onClickEvent'");
    target.ll_score = Utils.castView(view, R.id.ll_score, "field 'll_score'", LinearLayout.class);
    view7f0a02eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.ll_chooseScoreChange = Utils.findRequiredViewAsType(source, R.id.ll_chooseScoreChange, "field 'll_chooseScoreChange'", LinearLayout.class);
    // The two score options are bound separately, so each needs its own branch in onClickEvent.
    view = Utils.findRequiredView(source, R.id.tv_noScoreChange, "field 'tv_noScoreChange' and method 'onClickEvent'");
    target.tv_noScoreChange = Utils.castView(view, R.id.tv_noScoreChange, "field 'tv_noScoreChange'", TextView.class);
    view7f0a04f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_useScoreChange, "field 'tv_useScoreChange' and method 'onClickEvent'");
    target.tv_useScoreChange = Utils.castView(view, R.id.tv_useScoreChange, "field 'tv_useScoreChange'", TextView.class);
    view7f0a053d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Last view that is stored on the activity and also given a listener. The binding that follows
    // sets no activity field.
    view = Utils.findRequiredView(source, R.id.iv_closeScoreChangeInfo, "field 'iv_closeScoreChangeInfo' and method 'onClickEvent'");
    target.iv_closeScoreChangeInfo = Utils.castView(view, R.id.iv_closeScoreChangeInfo, "field 'iv_closeScoreChangeInfo'", ImageView.class);
    view7f0a0227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // The description names only the method, because the activity has no field for this view. If
    // the id is missing, the error points at onClickEvent rather than at a field.
    view = Utils.findRequiredView(source, R.id.ll_invoice, "method 'onClickEvent'");
    view7f0a02d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  /**
   * Can be called only once. The first call clears everything, and any later call fails at the
   * null check on target.
   */
  @Override
  public void unbind() {
    // Copies target to a local before nulling the field, so the activity's view fields can still
    // be cleared below.
    ConfirmOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field that the constructor set on the activity, so the activity no longer holds
    // these views after unbind. The ll_invoice view is not in this list because it was never
    // assigned to an activity field.
    target.iv_back = null;
    target.iv_alipayCheckBox = null;
    target.iv_weixinPayCheckBox = null;
    target.iv_walletPayCheckBox = null;
    target.iv_bankTransferCheckBox = null;
    target.iv_manualTransCheckBox = null;
    target.iv_scanQrcode = null;
    target.tv_title = null;
    target.tv_contact = null;
    target.tv_mobile = null;
    target.tv_address = null;
    target.tv_noAddress = null;
    target.tv_expressTemplateName = null;
    target.tv_expressFee = null;
    target.tv_totalPriceBottom = null;
    target.tv_productPrice = null;
    target.tv_goPay = null;
    target.et_remark = null;
    target.ll_address = null;
    target.mlv = null;
    target.tv_discount = null;
    target.tv_coupon = null;
    target.tv_score = null;
    target.ll_coupon = null;
    target.ll_chooseCoupon = null;
    target.view_cover = null;
    target.iv_close = null;
    target.lv_coupon = null;
    target.ll_personal = null;
    target.ll_company = null;
    target.et_personalInvoiceTitle = null;
    target.et_companyInvoiceTitle = null;
    target.et_taxNo = null;
    target.et_registerAddress = null;
    target.et_registerMobile = null;
    target.et_bank = null;
    target.et_bankAccount = null;
    target.et_mobile = null;
    target.et_email = null;
    target.ll_invoiceInfo = null;
    target.iv_closeInvoiceInfo = null;
    target.tv_normalInvoice = null;
    target.tv_vatInvoice = null;
    target.tv_noNeedInvoice = null;
    target.tv_invoiceProductDetail = null;
    target.tv_personal = null;
    target.tv_company = null;
    target.tv_noInvoice = null;
    target.tv_submitInvoice = null;
    target.ll_invoiceDetail = null;
    target.ll_fullReduction = null;
    target.tv_fullReduction = null;
    target.ll_fullReductionInfo = null;
    target.iv_closeFullReductionInfo = null;
    target.lv_fullReduction = null;
    target.ll_score = null;
    target.ll_chooseScoreChange = null;
    target.tv_noScoreChange = null;
    target.tv_useScoreChange = null;
    target.iv_closeScoreChangeInfo = null;

    // Removes each listener before dropping the stored view. The anonymous listeners capture the
    // activity, so a view that is still alive and still holds one would keep the activity
    // reachable.
    view7f0a0214.setOnClickListener(null);
    view7f0a0214 = null;
    view7f0a020d.setOnClickListener(null);
    view7f0a020d = null;
    view7f0a025d.setOnClickListener(null);
    view7f0a025d = null;
    view7f0a025a.setOnClickListener(null);
    view7f0a025a = null;
    view7f0a0216.setOnClickListener(null);
    view7f0a0216 = null;
    view7f0a023d.setOnClickListener(null);
    view7f0a023d = null;
    view7f0a024d.setOnClickListener(null);
    view7f0a024d = null;
    view7f0a04d4.setOnClickListener(null);
    view7f0a04d4 = null;
    view7f0a029b.setOnClickListener(null);
    view7f0a029b = null;
    view7f0a02b3.setOnClickListener(null);
    view7f0a02b3 = null;
    view7f0a0563.setOnClickListener(null);
    view7f0a0563 = null;
    view7f0a0222.setOnClickListener(null);
    view7f0a0222 = null;
    view7f0a0225.setOnClickListener(null);
    view7f0a0225 = null;
    view7f0a04f9.setOnClickListener(null);
    view7f0a04f9 = null;
    view7f0a0540.setOnClickListener(null);
    view7f0a0540 = null;
    view7f0a04f5.setOnClickListener(null);
    view7f0a04f5 = null;
    view7f0a04de.setOnClickListener(null);
    view7f0a04de = null;
    view7f0a0500.setOnClickListener(null);
    view7f0a0500 = null;
    view7f0a04a1.setOnClickListener(null);
    view7f0a04a1 = null;
    view7f0a052c.setOnClickListener(null);
    view7f0a052c = null;
    view7f0a02c4.setOnClickListener(null);
    view7f0a02c4 = null;
    view7f0a0224.setOnClickListener(null);
    view7f0a0224 = null;
    view7f0a02eb.setOnClickListener(null);
    view7f0a02eb = null;
    view7f0a04f8.setOnClickListener(null);
    view7f0a04f8 = null;
    view7f0a053d.setOnClickListener(null);
    view7f0a053d = null;
    view7f0a0227.setOnClickListener(null);
    view7f0a0227 = null;
    // The final pair covers the ll_invoice view, which can be reached only through this field.
    view7f0a02d0.setOnClickListener(null);
    view7f0a02d0 = null;
  }
}
