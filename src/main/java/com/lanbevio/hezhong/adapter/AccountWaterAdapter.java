/*
 * Backs a list of wallet transaction rows. getView inflates or reuses a row and keeps its four
 * text views in a ViewHolder stored as the row's tag; setData then fills them from the
 * AccountWaterBean at that position. Amounts are coloured by sign: values starting with a minus
 * show in gray as given, and others show in orange with a plus prefix.
 */
package com.lanbevio.hezhong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.entity.AccountWaterBean;

import java.util.List;

/**
 * @Description: 钱包流水Adapter
 */
public class AccountWaterAdapter extends BaseAdapter {

    private Context context;
    private List<AccountWaterBean> list;
    private LayoutInflater mInflater;

    public AccountWaterAdapter(Context context, List<AccountWaterBean> list) {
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
        // Only a fresh row is inflated and searched for its views; a recycled convertView already
        // carries its holder as the tag, so the lookups happen once per row view.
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
        setData(holder, position);
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_charge, tv_time, tv_amount, tv_remark;
    }

    private void setData(final AccountWaterAdapter.ViewHolder holder, final int position) {
        final AccountWaterBean bean = list.get(position);
        holder.tv_charge.setText(bean.Type);
        holder.tv_time.setText(bean.AddTime);
        holder.tv_remark.setText(bean.Remark);
        // The sign test reads the raw string, so Value must not be null; for example "-20.00" is
        // shown unchanged in gray, while "20.00" becomes "+ 20.00" in orange.
        if (bean.Value.startsWith("-")) {
            holder.tv_amount.setTextColor(context.getResources().getColor(R.color.font_gray));
            holder.tv_amount.setText(bean.Value);
        } else {
            holder.tv_amount.setTextColor(context.getResources().getColor(R.color.orange));
            holder.tv_amount.setText("+ " + bean.Value);
        }
    }
}
