/*
 * Feeds an AdapterView with one row per OrderExpressBean, drawing a vertical timeline of shipment
 * steps with a time, a description and a circle marker. getView inflates item_sell_order_trace
 * only when no view is recycled, caches the row's children in a ViewHolder stored as the view's
 * tag, then hands it to setData. The first row gets the highlighted circle and no line above it,
 * and the last row gets no line below it, so the lines between rows form one track.
 */
package com.lanbevio.hezhong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.entity.OrderExpressBean;

import java.util.List;

/**
 * 订单物流
 *
 */
public class SellOrderTraceAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied, and must be non-null; its size drives getCount and the
     * last-row check in setData.
     */
    private List<OrderExpressBean> list;
    private Context context;
    private LayoutInflater mInflater;

    public SellOrderTraceAdapter(Context context, List<OrderExpressBean> list) {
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
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_sell_order_trace, null);

            viewHolder.line_top = convertView.findViewById(R.id.line_top);
            viewHolder.line_bottom = convertView.findViewById(R.id.line_bottom);
            viewHolder.tv_circle = (TextView) convertView.findViewById(R.id.tv_circle);
            viewHolder.tv_description = (TextView) convertView.findViewById(R.id.tv_description);
            viewHolder.tv_stepTime = (TextView) convertView.findViewById(R.id.tv_stepTime);

            // Storing the holder as the tag lets a recycled convertView skip the findViewById
            // lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        setData(viewHolder, position);
        return convertView;
    }

    private void setData(final ViewHolder viewHolder, final int position) {
        OrderExpressBean entity = list.get(position);
        viewHolder.tv_stepTime.setText(entity.StepTime);
        viewHolder.tv_description.setText(entity.Description);

        // Both lines are reset to visible first because a recycled row may have had one hidden
        // while it served as the first or last row.
        viewHolder.line_top.setVisibility(View.VISIBLE);
        viewHolder.line_bottom.setVisibility(View.VISIBLE);
        if (position == 0) {
            viewHolder.tv_circle.setBackground(context.getResources().getDrawable(R.drawable.shape_circle_main));
            viewHolder.line_top.setVisibility(View.GONE);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewHolder.line_bottom.getLayoutParams();
            // Only the first row pushes its bottom line down, by 70 pixels, since LayoutParams
            // margins are in pixels.
            lp.topMargin = 70;
            viewHolder.line_bottom.setLayoutParams(lp);
        } else {
            viewHolder.tv_circle.setBackground(context.getResources().getDrawable(R.drawable.shape_circle_little_gray));
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewHolder.line_bottom.getLayoutParams();
            // Setting the margin back to 0 undoes the offset a recycled first-row view would
            // otherwise carry.
            lp.topMargin = 0;
            viewHolder.line_bottom.setLayoutParams(lp);
        }

        // Runs after the first-row branch, so with a single item both lines end up hidden.
        if (position == (list.size() - 1)) {
            viewHolder.line_bottom.setVisibility(View.GONE);
        }
    }

    private class ViewHolder {
        private View line_top;
        private View line_bottom;
        private TextView tv_circle;
        private TextView tv_description;
        private TextView tv_stepTime;
    }
}
