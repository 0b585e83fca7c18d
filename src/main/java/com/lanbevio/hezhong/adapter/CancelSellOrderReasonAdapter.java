/*
 * Lists the reasons for cancelling a sell order, each with a checkbox image chosen from the bean's
 * isChoose flag. getView reuses rows through a ViewHolder. setData binds the reason text, loads
 * the on or off checkbox icon with Picasso, and wires a row click to the delegate. The adapter
 * never changes isChoose itself: the delegate receives the reason Id, and the checkbox image
 * changes only when the rows are bound again with updated beans.
 */
package com.lanbevio.hezhong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.entity.SellOrderCancelReasonBean;

import java.util.List;

public class CancelSellOrderReasonAdapter extends BaseAdapter {

    private Context context;
    private List<SellOrderCancelReasonBean> list;
    private LayoutInflater mInflater;
    /**
     * Receives row clicks; while it is null, clicks are ignored.
     */
    private CancelSellOrderDelegate delegate;
    private int chooseId;

    public CancelSellOrderReasonAdapter(Context context, List<SellOrderCancelReasonBean> list, int chooseId) {
        this.context = context;
        this.list = list;
        this.chooseId = chooseId;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_cancel_order_reason, null);

            holder.tv_reason = (TextView) convertView.findViewById(R.id.tv_reason);
            holder.iv_checkBox = (ImageView) convertView.findViewById(R.id.iv_checkBox);
            holder.ll_reason = (LinearLayout) convertView.findViewById(R.id.ll_reason);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setData(holder, position);
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_reason;
        private ImageView iv_checkBox;
        private LinearLayout ll_reason;
    }

    public void setDelegate(CancelSellOrderDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Callback for whoever keeps the selection; reasonId is the clicked bean's Id, not its list
     * position.
     */
    public interface CancelSellOrderDelegate {
        void chooseReason(int reasonId);
    }

    private void setData(final ViewHolder holder, final int position) {
        final SellOrderCancelReasonBean model = list.get(position);
        holder.tv_reason.setText(model.Reason);
        if (model.isChoose) {
            Picasso.with(context).load(R.mipmap.icon_checkbox_on).into(holder.iv_checkBox);
        } else {
            Picasso.with(context).load(R.mipmap.icon_checkbox).into(holder.iv_checkBox);
        }

        // A new listener is set on every bind, so a recycled row reports the Id of the bean it
        // currently shows rather than the one it was first inflated for.
        holder.ll_reason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delegate != null) {
                    delegate.chooseReason(model.Id);
                }
            }
        });
    }
}
