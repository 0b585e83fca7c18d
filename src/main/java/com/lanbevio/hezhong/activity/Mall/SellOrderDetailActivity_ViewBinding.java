/*
 * Binds every view the order-detail screen needs from its layout into fields of
 * SellOrderDetailActivity, and routes taps on 22 of them to the activity's single onClickEvent
 * method. The constructor finds each view by id under a root view and casts it to the field's
 * declared type. Each clickable view is also kept in a private *ViewRef field and given a
 * DebouncingOnClickListener that forwards the tapped view to onClickEvent. unbind() undoes all of
 * this: it nulls the activity's fields, detaches every listener, and clears the references.
 * Binding must run after the layout is inflated, and unbind may be called only once per binding
 * object.
 */
package com.lanbevio.hezhong.activity.Mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.widgets.MyListView;

/**
 * Implements ButterKnife's Unbinder, so the activity can keep the returned object and call
 * unbind() when its views are torn down. One instance serves exactly one bind of one activity.
 */
public class SellOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). unbind() sets it to null and uses that null as its
   * "already cleared" marker.
   */
  private SellOrderDetailActivity target;

  /**
   * The 22 *ViewRef fields hold each view that got a click listener. unbind() uses them to detach
   * listeners after it has already nulled the activity's own fields. A view bound without a click
   * handler gets no ref here.
   */
  private View ivBackViewRef;
  private View ivCustomerServiceViewRef;
  private View tvCopyViewRef;
  private View tvCancelOrderViewRef;
  private View tvDeleteOrderViewRef;
  private View tvRemindDeliverViewRef;
  private View tvLogisticsInfoViewRef;
  private View tvGoPayViewRef;
  private View tvGoReceiveViewRef;
  private View tvGoCommentViewRef;
  private View llOrderTraceViewRef;
  private View tvBankTransferViewRef;
  private View tvScanQrCodeViewRef;
  private View tvAdditionalCommentViewRef;
  private View coverViewRef;
  private View llAlipayViewRef;
  private View llAccountViewRef;
  private View llBankTransferViewRef;
  private View llScanQrCodeViewRef;
  private View llWeixinPayViewRef;
  private View llManualTransViewRef;
  /**
   * iv_close has no field on the activity, so this ref is the only place the binding keeps that
   * view, and the only way unbind() can reach its listener.
   */
  private View ivCloseViewRef;

  /**
   * Uses the window's decor view as the search root, so every id in the activity's content is
   * reachable. This must run after setContentView; before that the ids are absent and the first
   * findRequiredView call throws.
   */
  public SellOrderDetailActivity_ViewBinding(SellOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so each anonymous listener below can capture it. The listeners call the
   * activity directly rather than through this.target, so they stay live until unbind() detaches
   * them. A missing id or a wrong view type throws here, and the binding object is never returned.
   */
  public SellOrderDetailActivity_ViewBinding(final SellOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when R.id.iv_back is not under
    // source. It names both the field and the click method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    // castView checks that the found view is an ImageView and throws with the given description if
    // it is not. Changing the widget type in the layout without changing the field therefore fails
    // at bind time rather than at use.
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackViewRef = view;
    // DebouncingOnClickListener turns onClick into doClick and drops a click that arrives before
    // the previous click's re-enable has been posted back to the main thread. That flag is shared
    // by all such listeners, so a fast double tap across two different bound views fires only the
    // first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onClickEvent with the tapped view. For example, a tap on
        // tv_goPay arrives with p0.getId() == R.id.tv_goPay, so the activity must tell the actions
        // apart by id.
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_customerService, "field 'iv_customerService' and method 'onClickEvent'");
    target.iv_customerService = Utils.castView(view, R.id.iv_customerService, "field 'iv_customerService'", ImageView.class);
    ivCustomerServiceViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which finds and casts in one call.
    // No ref is kept for them, because unbind() only has to null the field.
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.item_trace = Utils.findRequiredViewAsType(source, R.id.item_trace, "field 'item_trace'", TextView.class);
    target.tv_receiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receiveAddress, "field 'tv_receiveAddress'", TextView.class);
    target.tv_contact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tv_contact'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.item_productPrice = Utils.findRequiredViewAsType(source, R.id.item_productPrice, "field 'item_productPrice'", TextView.class);
    target.item_expressFee = Utils.findRequiredViewAsType(source, R.id.item_expressFee, "field 'item_expressFee'", TextView.class);
    target.item_orderPrice = Utils.findRequiredViewAsType(source, R.id.item_orderPrice, "field 'item_orderPrice'", TextView.class);
    target.tv_orderInfo = Utils.findRequiredViewAsType(source, R.id.tv_orderInfo, "field 'tv_orderInfo'", TextView.class);
    target.tv_orderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tv_orderNo'", TextView.class);
    target.item_orderNo = Utils.findRequiredViewAsType(source, R.id.item_orderNo, "field 'item_orderNo'", TextView.class);
    // tv_copy follows the clickable pattern: it is found, cast, remembered in tvCopyViewRef, and
    // given a listener. Its tap reaches onClickEvent with the tv_copy view.
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tv_copy' and method 'onClickEvent'");
    target.tv_copy = Utils.castView(view, R.id.tv_copy, "field 'tv_copy'", TextView.class);
    tvCopyViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // The time, trade-number and receive-time rows are bound as label and value pairs. The tv_
    // field and the item_ field are separate TextViews, each with its own id.
    target.tv_addTime = Utils.findRequiredViewAsType(source, R.id.tv_addTime, "field 'tv_addTime'", TextView.class);
    target.item_addTime = Utils.findRequiredViewAsType(source, R.id.item_addTime, "field 'item_addTime'", TextView.class);
    target.tv_payTime = Utils.findRequiredViewAsType(source, R.id.tv_payTime, "field 'tv_payTime'", TextView.class);
    target.item_payTime = Utils.findRequiredViewAsType(source, R.id.item_payTime, "field 'item_payTime'", TextView.class);
    target.tv_tradeNo = Utils.findRequiredViewAsType(source, R.id.tv_tradeNo, "field 'tv_tradeNo'", TextView.class);
    target.item_tradeNo = Utils.findRequiredViewAsType(source, R.id.item_tradeNo, "field 'item_tradeNo'", TextView.class);
    target.tv_deliverTime = Utils.findRequiredViewAsType(source, R.id.tv_deliverTime, "field 'tv_deliverTime'", TextView.class);
    target.item_deliverTime = Utils.findRequiredViewAsType(source, R.id.item_deliverTime, "field 'item_deliverTime'", TextView.class);
    target.tv_receiveTime = Utils.findRequiredViewAsType(source, R.id.tv_receiveTime, "field 'tv_receiveTime'", TextView.class);
    target.item_receiveTime = Utils.findRequiredViewAsType(source, R.id.item_receiveTime, "field 'item_receiveTime'", TextView.class);
    // The order-action texts from tv_cancelOrder through tv_goComment are all clickable. Every one
    // of them still lands in onClickEvent, so adding an action means adding a new id case there as
    // well.
    view = Utils.findRequiredView(source, R.id.tv_cancelOrder, "field 'tv_cancelOrder' and method 'onClickEvent'");
    target.tv_cancelOrder = Utils.castView(view, R.id.tv_cancelOrder, "field 'tv_cancelOrder'", TextView.class);
    tvCancelOrderViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deleteOrder, "field 'tv_deleteOrder' and method 'onClickEvent'");
    target.tv_deleteOrder = Utils.castView(view, R.id.tv_deleteOrder, "field 'tv_deleteOrder'", TextView.class);
    tvDeleteOrderViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remindDeliver, "field 'tv_remindDeliver' and method 'onClickEvent'");
    target.tv_remindDeliver = Utils.castView(view, R.id.tv_remindDeliver, "field 'tv_remindDeliver'", TextView.class);
    tvRemindDeliverViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logisticsInfo, "field 'tv_logisticsInfo' and method 'onClickEvent'");
    target.tv_logisticsInfo = Utils.castView(view, R.id.tv_logisticsInfo, "field 'tv_logisticsInfo'", TextView.class);
    tvLogisticsInfoViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goPay, "field 'tv_goPay' and method 'onClickEvent'");
    target.tv_goPay = Utils.castView(view, R.id.tv_goPay, "field 'tv_goPay'", TextView.class);
    tvGoPayViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goReceive, "field 'tv_goReceive' and method 'onClickEvent'");
    target.tv_goReceive = Utils.castView(view, R.id.tv_goReceive, "field 'tv_goReceive'", TextView.class);
    tvGoReceiveViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goComment, "field 'tv_goComment' and method 'onClickEvent'");
    target.tv_goComment = Utils.castView(view, R.id.tv_goComment, "field 'tv_goComment'", TextView.class);
    tvGoCommentViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // tv_remark and item_remark are display-only, while the next binding, ll_orderTrace, is a
    // whole LinearLayout made clickable. Click targets are not limited to TextViews.
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.item_remark = Utils.findRequiredViewAsType(source, R.id.item_remark, "field 'item_remark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_orderTrace, "field 'll_orderTrace' and method 'onClickEvent'");
    target.ll_orderTrace = Utils.castView(view, R.id.ll_orderTrace, "field 'll_orderTrace'", LinearLayout.class);
    llOrderTraceViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // These LinearLayout rows are bound without listeners. The activity reaches them through its
    // fields, and unbind() only nulls them.
    target.ll_payTime = Utils.findRequiredViewAsType(source, R.id.ll_payTime, "field 'll_payTime'", LinearLayout.class);
    target.ll_tradeNo = Utils.findRequiredViewAsType(source, R.id.ll_tradeNo, "field 'll_tradeNo'", LinearLayout.class);
    target.ll_deliverTime = Utils.findRequiredViewAsType(source, R.id.ll_deliverTime, "field 'll_deliverTime'", LinearLayout.class);
    target.ll_receiveTime = Utils.findRequiredViewAsType(source, R.id.ll_receiveTime, "field 'll_receiveTime'", LinearLayout.class);
    target.ll_remark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'll_remark'", LinearLayout.class);
    // The field type is MyListView, so the view at R.id.mlv_orderDetail must be that class or a
    // subclass. A plain ListView in the layout makes this cast throw.
    target.mlv_orderDetail = Utils.findRequiredViewAsType(source, R.id.mlv_orderDetail, "field 'mlv_orderDetail'", MyListView.class);
    // srl and sv are the swipe-to-refresh container and the scroll view. Both are bound by exact
    // type, so the layout must use androidx SwipeRefreshLayout and a ScrollView or subclass.
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.item_discount = Utils.findRequiredViewAsType(source, R.id.item_discount, "field 'item_discount'", TextView.class);
    target.item_coupon = Utils.findRequiredViewAsType(source, R.id.item_coupon, "field 'item_coupon'", TextView.class);
    target.item_scoreChange = Utils.findRequiredViewAsType(source, R.id.item_scoreChange, "field 'item_scoreChange'", TextView.class);
    // The invoice section binds each ll_ container and its matching item_ TextView separately, ten
    // of each. Both halves of every pair must exist in the layout, or binding fails.
    target.ll_invoiceInfo = Utils.findRequiredViewAsType(source, R.id.ll_invoiceInfo, "field 'll_invoiceInfo'", LinearLayout.class);
    target.ll_invoiceType = Utils.findRequiredViewAsType(source, R.id.ll_invoiceType, "field 'll_invoiceType'", LinearLayout.class);
    target.ll_invoiceTitle = Utils.findRequiredViewAsType(source, R.id.ll_invoiceTitle, "field 'll_invoiceTitle'", LinearLayout.class);
    target.ll_taxNo = Utils.findRequiredViewAsType(source, R.id.ll_taxNo, "field 'll_taxNo'", LinearLayout.class);
    target.ll_companyAddress = Utils.findRequiredViewAsType(source, R.id.ll_companyAddress, "field 'll_companyAddress'", LinearLayout.class);
    target.ll_companyPhone = Utils.findRequiredViewAsType(source, R.id.ll_companyPhone, "field 'll_companyPhone'", LinearLayout.class);
    target.ll_depositBank = Utils.findRequiredViewAsType(source, R.id.ll_depositBank, "field 'll_depositBank'", LinearLayout.class);
    target.ll_bankAccount = Utils.findRequiredViewAsType(source, R.id.ll_bankAccount, "field 'll_bankAccount'", LinearLayout.class);
    target.ll_contactPhone = Utils.findRequiredViewAsType(source, R.id.ll_contactPhone, "field 'll_contactPhone'", LinearLayout.class);
    target.ll_email = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'll_email'", LinearLayout.class);
    target.item_invoiceType = Utils.findRequiredViewAsType(source, R.id.item_invoiceType, "field 'item_invoiceType'", TextView.class);
    target.item_invoiceTitle = Utils.findRequiredViewAsType(source, R.id.item_invoiceTitle, "field 'item_invoiceTitle'", TextView.class);
    target.item_taxNo = Utils.findRequiredViewAsType(source, R.id.item_taxNo, "field 'item_taxNo'", TextView.class);
    target.item_companyAddress = Utils.findRequiredViewAsType(source, R.id.item_companyAddress, "field 'item_companyAddress'", TextView.class);
    target.item_companyPhone = Utils.findRequiredViewAsType(source, R.id.item_companyPhone, "field 'item_companyPhone'", TextView.class);
    target.item_depositBank = Utils.findRequiredViewAsType(source, R.id.item_depositBank, "field 'item_depositBank'", TextView.class);
    target.item_bankAccount = Utils.findRequiredViewAsType(source, R.id.item_bankAccount, "field 'item_bankAccount'", TextView.class);
    target.item_contactPhone = Utils.findRequiredViewAsType(source, R.id.item_contactPhone, "field 'item_contactPhone'", TextView.class);
    target.item_email = Utils.findRequiredViewAsType(source, R.id.item_email, "field 'item_email'", TextView.class);
    // tv_bankTransfer is clickable, like ll_bankTransfer further down. The two are different ids,
    // so onClickEvent sees them as different views.
    view = Utils.findRequiredView(source, R.id.tv_bankTransfer, "field 'tv_bankTransfer' and method 'onClickEvent'");
    target.tv_bankTransfer = Utils.castView(view, R.id.tv_bankTransfer, "field 'tv_bankTransfer'", TextView.class);
    tvBankTransferViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // item_payType sits between two clickable bindings but gets no listener. Only the
    // findRequiredView and castView pairs below it register clicks.
    target.item_payType = Utils.findRequiredViewAsType(source, R.id.item_payType, "field 'item_payType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_scanQrCode, "field 'tv_scanQrCode' and method 'onClickEvent'");
    target.tv_scanQrCode = Utils.castView(view, R.id.tv_scanQrCode, "field 'tv_scanQrCode'", TextView.class);
    tvScanQrCodeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_additionalComment, "field 'tv_additionalComment' and method 'onClickEvent'");
    target.tv_additionalComment = Utils.castView(view, R.id.tv_additionalComment, "field 'tv_additionalComment'", TextView.class);
    tvAdditionalCommentViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.item_reducePrice = Utils.findRequiredViewAsType(source, R.id.item_reducePrice, "field 'item_reducePrice'", TextView.class);
    // view_cover is stored as a plain View without castView. Any widget type at R.id.view_cover
    // binds, and it still needs the id to exist.
    view = Utils.findRequiredView(source, R.id.view_cover, "field 'view_cover' and method 'onClickEvent'");
    target.view_cover = view;
    coverViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // The ll_alipay, ll_account, ll_bankTransfer, ll_scanQrCode, ll_weixinPay and ll_manualTrans
    // rows are each clickable. A tap on any of them reaches onClickEvent with that row's
    // LinearLayout as p0.
    view = Utils.findRequiredView(source, R.id.ll_alipay, "field 'll_alipay' and method 'onClickEvent'");
    target.ll_alipay = Utils.castView(view, R.id.ll_alipay, "field 'll_alipay'", LinearLayout.class);
    llAlipayViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account, "field 'll_account' and method 'onClickEvent'");
    target.ll_account = Utils.castView(view, R.id.ll_account, "field 'll_account'", LinearLayout.class);
    llAccountViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bankTransfer, "field 'll_bankTransfer' and method 'onClickEvent'");
    target.ll_bankTransfer = Utils.castView(view, R.id.ll_bankTransfer, "field 'll_bankTransfer'", LinearLayout.class);
    llBankTransferViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scanQrCode, "field 'll_scanQrCode' and method 'onClickEvent'");
    target.ll_scanQrCode = Utils.castView(view, R.id.ll_scanQrCode, "field 'll_scanQrCode'", LinearLayout.class);
    llScanQrCodeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // ll_choosePayType is bound for the activity's use but has no listener, even though the rows
    // around it do.
    target.ll_choosePayType = Utils.findRequiredViewAsType(source, R.id.ll_choosePayType, "field 'll_choosePayType'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_weixinPay, "field 'll_weixinPay' and method 'onClickEvent'");
    target.ll_weixinPay = Utils.castView(view, R.id.ll_weixinPay, "field 'll_weixinPay'", LinearLayout.class);
    llWeixinPayViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_manualTrans, "field 'll_manualTrans' and method 'onClickEvent'");
    target.ll_manualTrans = Utils.castView(view, R.id.ll_manualTrans, "field 'll_manualTrans'", LinearLayout.class);
    llManualTransViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // The description names only the method, because iv_close is found and given a listener but
    // never assigned to an activity field. Its view is held only in ivCloseViewRef.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClickEvent'");
    ivCloseViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  /**
   * Follows the Unbinder contract: it reverses the constructor, and a second call throws
   * IllegalStateException instead of doing the work twice.
   */
  @Override
  public void unbind() {
    SellOrderDetailActivity target = this.target;
    // Because target is nulled just below, a repeated unbind() call on the same object reaches
    // this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binding's own reference first means the state counts as cleared even while the
    // steps below run. The local copy keeps the activity reachable for the nulling that follows.
    this.target = null;

    // Every field the constructor set on the activity is nulled here, 77 in all. After this,
    // activity code that reads these fields gets null, so it must not touch them once unbind() has
    // run. A newly bound field also needs a matching line here.
    target.iv_back = null;
    target.iv_customerService = null;
    target.iv_arrow = null;
    target.tv_status = null;
    target.item_trace = null;
    target.tv_receiveAddress = null;
    target.tv_contact = null;
    target.tv_mobile = null;
    target.tv_address = null;
    target.item_productPrice = null;
    target.item_expressFee = null;
    target.item_orderPrice = null;
    target.tv_orderInfo = null;
    target.tv_orderNo = null;
    target.item_orderNo = null;
    target.tv_copy = null;
    target.tv_addTime = null;
    target.item_addTime = null;
    target.tv_payTime = null;
    target.item_payTime = null;
    target.tv_tradeNo = null;
    target.item_tradeNo = null;
    target.tv_deliverTime = null;
    target.item_deliverTime = null;
    target.tv_receiveTime = null;
    target.item_receiveTime = null;
    target.tv_cancelOrder = null;
    target.tv_deleteOrder = null;
    target.tv_remindDeliver = null;
    target.tv_logisticsInfo = null;
    target.tv_goPay = null;
    target.tv_goReceive = null;
    target.tv_goComment = null;
    target.tv_remark = null;
    target.item_remark = null;
    target.ll_orderTrace = null;
    target.ll_payTime = null;
    target.ll_tradeNo = null;
    target.ll_deliverTime = null;
    target.ll_receiveTime = null;
    target.ll_remark = null;
    target.mlv_orderDetail = null;
    target.srl = null;
    target.sv = null;
    target.item_discount = null;
    target.item_coupon = null;
    target.item_scoreChange = null;
    target.ll_invoiceInfo = null;
    target.ll_invoiceType = null;
    target.ll_invoiceTitle = null;
    target.ll_taxNo = null;
    target.ll_companyAddress = null;
    target.ll_companyPhone = null;
    target.ll_depositBank = null;
    target.ll_bankAccount = null;
    target.ll_contactPhone = null;
    target.ll_email = null;
    target.item_invoiceType = null;
    target.item_invoiceTitle = null;
    target.item_taxNo = null;
    target.item_companyAddress = null;
    target.item_companyPhone = null;
    target.item_depositBank = null;
    target.item_bankAccount = null;
    target.item_contactPhone = null;
    target.item_email = null;
    target.tv_bankTransfer = null;
    target.item_payType = null;
    target.tv_scanQrCode = null;
    target.tv_additionalComment = null;
    target.item_reducePrice = null;
    // view_cover is nulled like the cast fields. iv_close has no field, so nothing for it appears
    // in this list.
    target.view_cover = null;
    target.ll_alipay = null;
    target.ll_account = null;
    target.ll_bankTransfer = null;
    target.ll_scanQrCode = null;
    target.ll_choosePayType = null;
    target.ll_weixinPay = null;
    target.ll_manualTrans = null;

    // Detaching the listeners matters because each anonymous listener captured the activity. While
    // attached, a view could keep the activity reachable and still deliver clicks to it after
    // teardown.
    ivBackViewRef.setOnClickListener(null);
    ivBackViewRef = null;
    // Every ref here is non-null when unbind() runs, because a constructor that threw never
    // returned a binding to unbind. A newly added clickable view needs both a
    // setOnClickListener(null) line and a null assignment here.
    ivCustomerServiceViewRef.setOnClickListener(null);
    ivCustomerServiceViewRef = null;
    tvCopyViewRef.setOnClickListener(null);
    tvCopyViewRef = null;
    tvCancelOrderViewRef.setOnClickListener(null);
    tvCancelOrderViewRef = null;
    tvDeleteOrderViewRef.setOnClickListener(null);
    tvDeleteOrderViewRef = null;
    tvRemindDeliverViewRef.setOnClickListener(null);
    tvRemindDeliverViewRef = null;
    tvLogisticsInfoViewRef.setOnClickListener(null);
    tvLogisticsInfoViewRef = null;
    tvGoPayViewRef.setOnClickListener(null);
    tvGoPayViewRef = null;
    tvGoReceiveViewRef.setOnClickListener(null);
    tvGoReceiveViewRef = null;
    tvGoCommentViewRef.setOnClickListener(null);
    tvGoCommentViewRef = null;
    llOrderTraceViewRef.setOnClickListener(null);
    llOrderTraceViewRef = null;
    tvBankTransferViewRef.setOnClickListener(null);
    tvBankTransferViewRef = null;
    tvScanQrCodeViewRef.setOnClickListener(null);
    tvScanQrCodeViewRef = null;
    tvAdditionalCommentViewRef.setOnClickListener(null);
    tvAdditionalCommentViewRef = null;
    // coverViewRef is detached like the others, even though view_cover was bound as a plain View
    // and never cast.
    coverViewRef.setOnClickListener(null);
    coverViewRef = null;
    llAlipayViewRef.setOnClickListener(null);
    llAlipayViewRef = null;
    llAccountViewRef.setOnClickListener(null);
    llAccountViewRef = null;
    llBankTransferViewRef.setOnClickListener(null);
    llBankTransferViewRef = null;
    llScanQrCodeViewRef.setOnClickListener(null);
    llScanQrCodeViewRef = null;
    llWeixinPayViewRef.setOnClickListener(null);
    llWeixinPayViewRef = null;
    llManualTransViewRef.setOnClickListener(null);
    llManualTransViewRef = null;
    // iv_close is cleared last, and only through its ref, because it has no activity field to null
    // above.
    ivCloseViewRef.setOnClickListener(null);
    ivCloseViewRef = null;
  }
}
