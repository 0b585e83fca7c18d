/*
 * Lists price records, one row per PriceBean, with its date, price and unit name copied straight
 * into three text views without formatting or checks.
 */
package com.lanbevio.hezhong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.entity.PriceBean;

import java.util.List;

public class PriceInfoAdapter extends BaseAdapter {

    private Context context;
    private List<PriceBean> list;
    private LayoutInflater mInflater;

    public PriceInfoAdapter(Context context, List<PriceBean> list) {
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
        // Ids are list positions, so they do not stay stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView ==  null){
            holder = new ViewHolder();
            // Inflated without a parent; the three text views are looked up once and kept in the
            // holder on the tag.
            convertView = mInflater.inflate(R.layout.item_price_info, null);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tv_unit = (TextView) convertView.findViewById(R.id.tv_unit);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setData(holder, position);
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_date, tv_price, tv_unit;
    }

    /**
     * All three fields are set on every bind, so a recycled row never keeps an earlier record's
     * text.
     */
    private void setData(final ViewHolder holder, final int position) {
        final PriceBean model = list.get(position);
        holder.tv_date.setText(model.Date);
        holder.tv_price.setText(model.PriceInfo);
        holder.tv_unit.setText(model.UnitName);
    }
}
