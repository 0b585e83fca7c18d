/*
 * Lists point changes in item_account_water rows: name, time, remark and a signed amount. getView
 * keeps the four TextViews in a ViewHolder tag on each new row and reuses it on recycled rows. The
 * amount's colour and sign prefix are picked each time from the sign of Value.
 */
package com.lanbevio.hezhong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.entity.ScoreWaterBean;

import java.util.List;

/**
 * 积分流水, in the rows of the wallet flow. The list is held by reference, so appended pages show
 * after notifyDataSetChanged.
 */
public class ScoreWaterAdapter extends BaseAdapter {
    /**
     * Kept only to resolve colour resources in getView.
     */
    private Context context;
    private List<ScoreWaterBean> list;
    private LayoutInflater mInflater;

    public ScoreWaterAdapter(Context context, List<ScoreWaterBean> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and the four lookups happen only for fresh rows; recycled rows give their
        // holder back through getTag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_account_water, null);
            holder.tv_charge = (TextView) convertView.findViewById(R.id.tv_charge);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_amount = (TextView) convertView.findViewById(R.id.tv_amount);
            holder.tv_remark = (TextView) convertView.findViewById(R.id.tv_remark);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ScoreWaterBean bean = list.get(position);
        holder.tv_charge.setText(bean.Name);
        holder.tv_time.setText(bean.AddTime);
        holder.tv_remark.setText(bean.Remark);
        // Value is signed: spent points show in gray as "-n", earned ones in orange as "+ n".
        if (bean.Value < 0) {
            // Both colours are set explicitly, because a recycled row keeps the colour from its
            // earlier item otherwise.
            holder.tv_amount.setTextColor(context.getResources().getColor(R.color.font_gray));
            // The minus comes from the number itself, so -20 prints -20. A Value of 0 takes the
            // else branch and prints + 0 in orange.
            holder.tv_amount.setText("" + bean.Value);
        } else {
            holder.tv_amount.setTextColor(context.getResources().getColor(R.color.orange));
            holder.tv_amount.setText("+ " + bean.Value);
        }
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_charge, tv_time, tv_amount, tv_remark;
    }
}
