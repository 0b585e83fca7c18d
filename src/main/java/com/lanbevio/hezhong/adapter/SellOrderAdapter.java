/*
 * Renders each sell order as one list row: order number, status name, price breakdown, a nested
 * list of its products, and one action panel chosen by the order's numeric status. getView
 * inflates a row or reuses a recycled one, caching its child views in a ViewHolder, and setData
 * then fills the row from the bean at that position. Action buttons either forward the order's Id
 * to the SellOrderDelegate given through setDelegate, or start a payment-result or order-detail
 * activity directly with Intent extras. Buttons that need the delegate do nothing until
 * setDelegate has been called.
 */
package com.lanbevio.hezhong.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.activity.Mall.BankTransferResultActivity;
import com.lanbevio.hezhong.activity.Mall.ScanQrCodeResultActivity;
import com.lanbevio.hezhong.activity.Mall.SellOrderDetailActivity;
import com.lanbevio.hezhong.activity.MyApplication;
import com.lanbevio.hezhong.entity.OrderStatusEnum;
import com.lanbevio.hezhong.entity.SellOrderBean;
import com.lanbevio.hezhong.widgets.MyListView;

import java.math.BigDecimal;
import java.util.List;

public class SellOrderAdapter extends BaseAdapter {

    /**
     * Callbacks the host supplies for order actions; every method receives the order's Id, and
     * goPay also gets the order's total price. Several buttons map to one method, so the same call
     * can come from different views in the row.
     */
    public interface SellOrderDelegate {
        void goPay(int orderId, BigDecimal orderPrice);
        void cancelOrder(int orderId);
        void goReceive(int orderId);
        void remindDelivery(int orderId);
        void goComment(int orderId);
        void logisticsInfo(int orderId);
        void deleteOrder(int orderId);
        void additionalComment(int orderId);
    }

    /**
     * Caches a row's child views so a reused row skips the findViewById lookups; numbered variants
     * such as tv_cancelOrder1 to tv_cancelOrder3 are separate views in the layout, each wired to
     * the same delegate call as the unnumbered one.
     */
    private class ViewHolder {
        private TextView tv_orderNo;
        private TextView tv_status;
        private TextView tv_productPrice;
        private TextView tv_expressFee;
        private TextView tv_orderPrice;
        private MyListView mlv_orderDetail;
        private TextView tv_goPay;
        private TextView tv_logisticsInfo;
        private TextView tv_goReceive;
        private TextView tv_logisticsInfo1;
        private TextView tv_cancelOrder;
        private TextView tv_cancelOrder1;
        private TextView tv_comment;
        private TextView tv_remindDeliver;
        private TextView tv_deleteOrder;
        private TextView tv_deleteOrder1;
        private TextView tv_deleteOrder2;
        private TextView tv_deleteOrder3;
        private TextView tv_logisticsInfo2;
        private LinearLayout ll_waitPay;
        private LinearLayout ll_waitReceive;
        private LinearLayout ll_hasReceived;
        private LinearLayout ll_waitDelivery;
        private LinearLayout ll_hasComment;
        private LinearLayout ll_hasCancel;
        private TextView tv_bankTransfer;
        private LinearLayout ll_bankTransfer;
        private LinearLayout ll_scanQrCode;
        private TextView tv_scanQrCode;
        private TextView item_discount;
        private TextView item_coupon;
        private TextView item_scoreChange;
        private TextView item_reducePrice;
        private TextView tv_cancelOrder2;
        private TextView tv_logisticsInfo3;
        private TextView tv_additionalComment;
        private LinearLayout ll;
        private LinearLayout ll_hasReComment;
        private TextView tv_cancelOrder3;
        private LinearLayout ll_manualTrans;

    }

    private LayoutInflater mInflater;
    /**
     * Kept as the caller's reference, not copied; getView indexes straight into it, so the list
     * must still hold that position when a row is bound.
     */
    private List<SellOrderBean> list;
    private Context context;
    /**
     * Null until setDelegate is called; every delegate-based listener checks it before calling.
     */
    private SellOrderDelegate delegate;
    /**
     * Replaced on every bind, so it only refers to the nested adapter of the row bound most
     * recently; each row's MyListView keeps the adapter it was given.
     */
    private SellOrderDetailAdapter sellOrderDetailAdapter;

    /**
     * Resolves the LayoutInflater once from the context; the same context is later used to start
     * activities from row clicks.
     */
    public SellOrderAdapter(Context context, List<SellOrderBean> list) {
        this.context = context;
        this.list = list;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an order if the list is
        // reordered or shortened.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // No recycled row to reuse: inflate one, look up every child view once and store the
        // holder in the view's tag.
        if  (convertView == null)  {
            holder = new ViewHolder();

            // With a null parent, the layout params on the root of item_sell_order are not applied
            // from the XML.
            convertView = mInflater.inflate(R.layout.item_sell_order, null);
            holder.tv_orderNo = (TextView) convertView.findViewById(R.id.tv_orderNo);
            holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            holder.tv_productPrice = (TextView) convertView.findViewById(R.id.tv_productPrice);
            holder.tv_expressFee = (TextView) convertView.findViewById(R.id.tv_expressFee);
            holder.tv_orderPrice = (TextView) convertView.findViewById(R.id.tv_orderPrice);
            holder.tv_goPay = (TextView) convertView.findViewById(R.id.tv_goPay);
            holder.tv_logisticsInfo = (TextView) convertView.findViewById(R.id.tv_logisticsInfo);
            holder.tv_goReceive = (TextView) convertView.findViewById(R.id.tv_goReceive);
            holder.tv_logisticsInfo1 = (TextView) convertView.findViewById(R.id.tv_logisticsInfo1);
            holder.tv_cancelOrder = (TextView) convertView.findViewById(R.id.tv_cancelOrder);
            holder.tv_cancelOrder1 = (TextView) convertView.findViewById(R.id.tv_cancelOrder1);
            holder.tv_comment = (TextView) convertView.findViewById(R.id.tv_comment);
            holder.tv_remindDeliver = (TextView) convertView.findViewById(R.id.tv_remindDeliver);
            holder.tv_deleteOrder = (TextView) convertView.findViewById(R.id.tv_deleteOrder);
            holder.tv_deleteOrder3 = (TextView) convertView.findViewById(R.id.tv_deleteOrder3);
            holder.tv_logisticsInfo2 = (TextView) convertView.findViewById(R.id.tv_logisticsInfo2);
            holder.tv_deleteOrder1 = (TextView) convertView.findViewById(R.id.tv_deleteOrder1);
            holder.tv_deleteOrder2 = (TextView) convertView.findViewById(R.id.tv_deleteOrder2);
            holder.tv_bankTransfer = (TextView) convertView.findViewById(R.id.tv_bankTransfer);
            holder.item_discount = (TextView) convertView.findViewById(R.id.item_discount);
            holder.item_coupon = (TextView) convertView.findViewById(R.id.item_coupon);
            holder.item_scoreChange = (TextView) convertView.findViewById(R.id.item_scoreChange);
            holder.item_reducePrice = (TextView) convertView.findViewById(R.id.item_reducePrice);
            holder.tv_cancelOrder2 = (TextView) convertView.findViewById(R.id.tv_cancelOrder2);
            holder.tv_logisticsInfo3 = (TextView) convertView.findViewById(R.id.tv_logisticsInfo3);
            holder.tv_scanQrCode = (TextView) convertView.findViewById(R.id.tv_scanQrCode);
            holder.tv_additionalComment = (TextView) convertView.findViewById(R.id.tv_additionalComment);
            holder.tv_cancelOrder3 =(TextView) convertView.findViewById(R.id.tv_cancelOrder3);

            holder.ll_waitPay = (LinearLayout) convertView.findViewById(R.id.ll_waitPay);
            holder.ll_waitReceive = (LinearLayout) convertView.findViewById(R.id.ll_waitReceive);
            holder.ll_hasReceived = (LinearLayout) convertView.findViewById(R.id.ll_hasReceived);
            holder.ll_waitDelivery = (LinearLayout) convertView.findViewById(R.id.ll_waitDelivery);
            holder.ll_hasComment = (LinearLayout) convertView.findViewById(R.id.ll_hasComment);
            holder.ll_hasCancel = (LinearLayout) convertView.findViewById(R.id.ll_hasCancel);
            holder.ll_bankTransfer = (LinearLayout) convertView.findViewById(R.id.ll_bankTransfer);
            holder.ll_scanQrCode = (LinearLayout) convertView.findViewById(R.id.ll_scanQrCode);
            holder.ll_hasReComment = (LinearLayout) convertView.findViewById(R.id.ll_hasReComment);
            holder.ll = (LinearLayout) convertView.findViewById(R.id.ll);
            holder.ll_manualTrans = (LinearLayout) convertView.findViewById(R.id.ll_manualTrans);

            holder.mlv_orderDetail = (MyListView) convertView.findViewById(R.id.mlv_orderDetail);

            convertView.setTag(holder);
        }  else  {
            // Recycled row: the tag still holds the holder made when it was inflated, so no
            // lookups repeat.
            holder = (ViewHolder) convertView.getTag();
        }

        // Binding runs for new and recycled rows alike, so setData has to reset every state it
        // touches, including panel visibility and click listeners.
        setData(holder, position);

        return convertView;
    }

    /**
     * Each listener set here captures this position's bean, so rebinding a recycled row replaces
     * its listeners with ones for the new order.
     */
    private void setData(final ViewHolder holder, final int position) {

        final SellOrderBean sellOrderBean = list.get(position);

        holder.tv_orderNo.setText(sellOrderBean.OrderNo);
        // The status label comes from OrderStatusEnum using the same numeric code that drives the
        // switch below.
        holder.tv_status.setText(OrderStatusEnum.getStatusName(sellOrderBean.Status));
        // Amounts are turned into text by string concatenation, so their format follows each
        // field's toString; the fee carries a plus sign and the deductions below a minus sign.
        holder.tv_productPrice.setText("￥" + sellOrderBean.ProductSum);
        holder.tv_expressFee.setText("+  ￥" + sellOrderBean.ExpressFee);
        // The total is shown without the currency sign used by the other amounts.
        holder.tv_orderPrice.setText("" + sellOrderBean.OrderPrice);
        holder.item_discount.setText("-  ￥" + sellOrderBean.Discount);
        holder.item_coupon.setText("-  ￥" + sellOrderBean.CouponMoney);
        // setScale(2) without a rounding mode pads the value to two decimals, for example 5
        // becomes 5.00, but throws ArithmeticException if the value cannot be held at scale 2
        // without rounding.
        holder.item_scoreChange.setText("-  ￥" + new BigDecimal(sellOrderBean.ScoreChange).setScale(2));
        holder.item_reducePrice.setText("-  ￥" + sellOrderBean.ReducePrice);

        // Shows at most one of the ten status panels and hides the rest; each case sets all ten
        // because a recycled row may still show another order's panel. There is no default branch,
        // so a code outside 0 to 9 and 100 leaves the panels as they were last set on this row.
        switch(sellOrderBean.Status) {

            // Status 0 shows only ll_waitPay.
            case 0:
                holder.ll_waitPay.setVisibility(View.VISIBLE);
                holder.ll_waitDelivery.setVisibility(View.GONE);
                holder.ll_waitReceive.setVisibility(View.GONE);
                holder.ll_hasReceived.setVisibility(View.GONE);
                holder.ll_hasComment.setVisibility(View.GONE);
                holder.ll_hasCancel.setVisibility(View.GONE);
                holder.ll_bankTransfer.setVisibility(View.GONE);
                holder.ll_scanQrCode.setVisibility(View.GONE);
                holder.ll_hasReComment.setVisibility(View.GONE);
                holder.ll_manualTrans.setVisibility(View.GONE);
                break;
            case 1:
                holder.ll_waitPay.setVisibility(View.GONE);
                holder.ll_waitDelivery.setVisibility(View.VISIBLE);
                holder.ll_waitReceive.setVisibility(View.GONE);
                holder.ll_hasReceived.setVisibility(View.GONE);
                holder.ll_hasComment.setVisibility(View.GONE);
                holder.ll_hasCancel.setVisibility(View.GONE);
                holder.ll_bankTransfer.setVisibility(View.GONE);
                holder.ll_scanQrCode.setVisibility(View.GONE);
                holder.ll_hasReComment.setVisibility(View.GONE);
                holder.ll_manualTrans.setVisibility(View.GONE);
                break;
            case 2:
                holder.ll_waitPay.setVisibility(View.GONE);
                holder.ll_waitDelivery.setVisibility(View.GONE);
                holder.ll_hasReceived.setVisibility(View.GONE);
                holder.ll_waitReceive.setVisibility(View.VISIBLE);
                holder.ll_hasComment.setVisibility(View.GONE);
                holder.ll_hasCancel.setVisibility(View.GONE);
                holder.ll_bankTransfer.setVisibility(View.GONE);
                holder.ll_scanQrCode.setVisibility(View.GONE);
                holder.ll_hasReComment.setVisibility(View.GONE);
                holder.ll_manualTrans.setVisibility(View.GONE);
                break;
            case 3:
                holder.ll_waitPay.setVisibility(View.GONE);
                holder.ll_waitDelivery.setVisibility(View.GONE);
                holder.ll_waitReceive.setVisibility(View.GONE);
                holder.ll_hasReceived.setVisibility(View.VISIBLE);
                holder.ll_hasComment.setVisibility(View.GONE);
                holder.ll_hasCancel.setVisibility(View.GONE);
                holder.ll_bankTransfer.setVisibility(View.GONE);
                holder.ll_scanQrCode.setVisibility(View.GONE);
                holder.ll_hasReComment.setVisibility(View.GONE);
                holder.ll_manualTrans.setVisibility(View.GONE);
                break;
            case 4:
                holder.ll_waitPay.setVisibility(View.GONE);
                holder.ll_waitDelivery.setVisibility(View.GONE);
                holder.ll_waitReceive.setVisibility(View.GONE);
                holder.ll_hasReceived.setVisibility(View.GONE);
                holder.ll_hasCancel.setVisibility(View.GONE);
                holder.ll_bankTransfer.setVisibility(View.GONE);
                holder.ll_scanQrCode.setVisibility(View.GONE);
                holder.ll_hasComment.setVisibility(View.VISIBLE);
                holder.ll_hasReComment.setVisibility(View.GONE);
                holder.ll_manualTrans.setVisibility(View.GONE);
                break;
            // Status 5 shows only ll_bankTransfer.
            case 5:
                holder.ll_waitPay.setVisibility(View.GONE);
                holder.ll_waitDelivery.setVisibility(View.GONE);
                holder.ll_waitReceive.setVisibility(View.GONE);
                holder.ll_hasReceived.setVisibility(View.GONE);
                holder.ll_hasComment.setVisibility(View.GONE);
                holder.ll_hasCancel.setVisibility(View.GONE);
                holder.ll_bankTransfer.setVisibility(View.VISIBLE);
                holder.ll_scanQrCode.setVisibility(View.GONE);
                holder.ll_hasReComment.setVisibility(View.GONE);
                holder.ll_manualTrans.setVisibility(View.GONE);
                break;
            // Status 6 shows only ll_scanQrCode.
            case 6:
                holder.ll_waitPay.setVisibility(View.GONE);
                holder.ll_waitDelivery.setVisibility(View.GONE);
                holder.ll_waitReceive.setVisibility(View.GONE);
                holder.ll_hasReceived.setVisibility(View.GONE);
                holder.ll_hasComment.setVisibility(View.GONE);
                holder.ll_hasCancel.setVisibility(View.GONE);
                holder.ll_bankTransfer.setVisibility(View.GONE);
                holder.ll_scanQrCode.setVisibility(View.VISIBLE);
                holder.ll_hasReComment.setVisibility(View.GONE);
                holder.ll_manualTrans.setVisibility(View.GONE);
                break;
            case 7:
                holder.ll_waitPay.setVisibility(View.GONE);
                holder.ll_waitDelivery.setVisibility(View.GONE);
                holder.ll_waitReceive.setVisibility(View.GONE);
                holder.ll_hasReceived.setVisibility(View.GONE);
                holder.ll_hasComment.setVisibility(View.GONE);
                holder.ll_hasCancel.setVisibility(View.GONE);
                holder.ll_bankTransfer.setVisibility(View.GONE);
                holder.ll_scanQrCode.setVisibility(View.GONE);
                holder.ll_hasReComment.setVisibility(View.VISIBLE);
                holder.ll_manualTrans.setVisibility(View.GONE);
                break;
            case 8:
                holder.ll_waitPay.setVisibility(View.GONE);
                holder.ll_waitDelivery.setVisibility(View.GONE);
                holder.ll_waitReceive.setVisibility(View.GONE);
                holder.ll_hasReceived.setVisibility(View.GONE);
                holder.ll_hasComment.setVisibility(View.GONE);
                holder.ll_hasCancel.setVisibility(View.GONE);
                holder.ll_bankTransfer.setVisibility(View.GONE);
                holder.ll_scanQrCode.setVisibility(View.GONE);
                holder.ll_hasReComment.setVisibility(View.GONE);
                holder.ll_manualTrans.setVisibility(View.VISIBLE);
                break;
            // Status 9 hides all ten panels, leaving the row with no action panel.
            case 9:
                holder.ll_waitPay.setVisibility(View.GONE);
                holder.ll_waitDelivery.setVisibility(View.GONE);
                holder.ll_waitReceive.setVisibility(View.GONE);
                holder.ll_hasReceived.setVisibility(View.GONE);
                holder.ll_hasComment.setVisibility(View.GONE);
                holder.ll_hasCancel.setVisibility(View.GONE);
                holder.ll_bankTransfer.setVisibility(View.GONE);
                holder.ll_scanQrCode.setVisibility(View.GONE);
                holder.ll_hasReComment.setVisibility(View.GONE);
                holder.ll_manualTrans.setVisibility(View.GONE);
                break;
            // Status 100 stands apart from the 0 to 9 range and shows only ll_hasCancel.
            case 100:
                holder.ll_waitPay.setVisibility(View.GONE);
                holder.ll_waitDelivery.setVisibility(View.GONE);
                holder.ll_waitReceive.setVisibility(View.GONE);
                holder.ll_hasReceived.setVisibility(View.GONE);
                holder.ll_hasComment.setVisibility(View.GONE);
                holder.ll_hasCancel.setVisibility(View.VISIBLE);
                holder.ll_bankTransfer.setVisibility(View.GONE);
                holder.ll_scanQrCode.setVisibility(View.GONE);
                holder.ll_hasReComment.setVisibility(View.GONE);
                holder.ll_manualTrans.setVisibility(View.GONE);
                break;
        }

        // A fresh nested adapter is built from the order's DetailList on every bind, so a recycled
        // row never keeps the previous order's products.
        sellOrderDetailAdapter = new SellOrderDetailAdapter(context, sellOrderBean.DetailList);
        holder.mlv_orderDetail.setAdapter(sellOrderDetailAdapter);

        // Tapping any product row opens the order's detail screen; the item position is ignored
        // and only the order Id is passed. This path also clears MyApplication.isReturnToMall
        // before starting, which the ll click at the end does not do.
        holder.mlv_orderDetail.setOnItemClickListener((parent, view, itemPosition, id) -> {

            MyApplication.isReturnToMall = false;
            Intent intent = new Intent(context, SellOrderDetailActivity.class);
            intent.putExtra("OrderId", sellOrderBean.Id);
            intent.putExtra("IsFromOrderList", true);
            context.startActivity(intent);
        });

        // Sends both the Id and OrderPrice; like every delegate button here, the click is dropped
        // while no delegate is set.
        holder.tv_goPay.setOnClickListener(v -> {
            if(delegate != null) {
                delegate.goPay(sellOrderBean.Id, sellOrderBean.OrderPrice);
            }
        });

        // Four cancel buttons, tv_cancelOrder through tv_cancelOrder3, all call cancelOrder with
        // the same order Id.
        holder.tv_cancelOrder.setOnClickListener(v -> {

            if(delegate != null) {
                delegate.cancelOrder(sellOrderBean.Id);
            }
        });

        holder.tv_cancelOrder1.setOnClickListener(v -> {

            if(delegate != null) {
                delegate.cancelOrder(sellOrderBean.Id);
            }
        });

        holder.tv_cancelOrder2.setOnClickListener(v -> {

            if(delegate != null) {
                delegate.cancelOrder(sellOrderBean.Id);
            }
        });

        holder.tv_cancelOrder3.setOnClickListener(v -> {

            if(delegate != null) {
                delegate.cancelOrder(sellOrderBean.Id);
            }
        });

        // Four logistics buttons, tv_logisticsInfo through tv_logisticsInfo3, all call
        // logisticsInfo.
        holder. tv_logisticsInfo.setOnClickListener(v -> {

            if(delegate != null) {
                delegate.logisticsInfo(sellOrderBean.Id);
            }
        });

        holder.tv_logisticsInfo3.setOnClickListener(v -> {

            if(delegate != null) {
                delegate.logisticsInfo(sellOrderBean.Id);
            }
        });

        holder.tv_remindDeliver.setOnClickListener(v -> {

            if(delegate != null) {
                delegate.remindDelivery(sellOrderBean.Id);
            }
        });

        holder.tv_logisticsInfo1.setOnClickListener(v -> {

            if(delegate != null) {
                delegate.logisticsInfo(sellOrderBean.Id);
            }
        });

        holder.tv_logisticsInfo2.setOnClickListener(v -> {

            if(delegate != null) {
                delegate.logisticsInfo(sellOrderBean.Id);
            }
        });

        holder.tv_goReceive.setOnClickListener(v -> {

            if(delegate != null) {
                delegate.goReceive(sellOrderBean.Id);
            }
        });

        holder.tv_comment.setOnClickListener(v -> {

            if(delegate != null) {
                delegate.goComment(sellOrderBean.Id);
            }
        });

        holder.tv_additionalComment.setOnClickListener(v -> {

            if(delegate != null) {
                delegate.additionalComment(sellOrderBean.Id);
            }
        });

        // Four delete buttons, tv_deleteOrder through tv_deleteOrder3, all call deleteOrder.
        holder.tv_deleteOrder.setOnClickListener(v -> {

            if(delegate != null) {
                delegate.deleteOrder(sellOrderBean.Id);
            }
        });

        holder.tv_deleteOrder1.setOnClickListener(v -> {

            if(delegate != null) {
                delegate.deleteOrder(sellOrderBean.Id);
            }
        });

        holder.tv_deleteOrder2.setOnClickListener(v -> {

            if(delegate != null) {
                delegate.deleteOrder(sellOrderBean.Id);
            }
        });

        holder.tv_deleteOrder3.setOnClickListener(v -> {

            if(delegate != null) {
                delegate.deleteOrder(sellOrderBean.Id);
            }
        });

        // Bank-transfer and scan-code buttons bypass the delegate and start their activities
        // directly, passing the price as a string, the order number and IsFromOrderList; a null
        // OrderPrice would throw at toString.
        holder.tv_bankTransfer.setOnClickListener(v -> {

            Intent intent = new Intent(context, BankTransferResultActivity.class);
            intent.putExtra("OrderPrice", sellOrderBean.OrderPrice.toString());
            intent.putExtra("OrderNo", sellOrderBean.OrderNo);
            intent.putExtra("IsFromOrderList", true);
            context.startActivity(intent);
        });

        // Same three extras as the bank-transfer screen; only the target activity differs.
        holder.tv_scanQrCode.setOnClickListener(v -> {

            Intent intent = new Intent(context, ScanQrCodeResultActivity.class);
            intent.putExtra("OrderPrice", sellOrderBean.OrderPrice.toString());
            intent.putExtra("OrderNo", sellOrderBean.OrderNo);
            intent.putExtra("IsFromOrderList", true);
            context.startActivity(intent);
        });

        // Opens the same detail screen as a product tap with the same OrderId and IsFromOrderList
        // extras.
        holder.ll.setOnClickListener(v -> {

            Intent intent = new Intent(context, SellOrderDetailActivity.class);
            intent.putExtra("OrderId", sellOrderBean.Id);
            intent.putExtra("IsFromOrderList", true);
            context.startActivity(intent);
        });
    }

    /**
     * Can be called before or after rows are bound, because each listener reads the delegate field
     * when clicked, not when it is created.
     */
    public void setDelegate(SellOrderDelegate delegate) {
        this.delegate = delegate;
    }
}
