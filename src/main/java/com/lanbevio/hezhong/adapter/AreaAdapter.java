/*
 * Shows a list of areas by city name. getView inflates an item_area row only when no recycled view
 * is given and keeps its single text view in a ViewHolder set as the row's tag; setData writes the
 * CityName of the AreaBean at that position.
 */
package com.lanbevio.hezhong.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.entity.AreaBean;

import java.util.List;

/**
 * @Description: 区域Adapter
 */
public class AreaAdapter extends BaseAdapter {

    private Typeface tf;
    private Context context;
    private List<AreaBean> areaBeans;
    private LayoutInflater mInflater;

    public AreaAdapter(Context context, List<AreaBean> areaBeans) {
        this.context = context;
        this.areaBeans = areaBeans;

        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return areaBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return areaBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so an item's id changes if the list is reordered or
        // changed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_area, null);

            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setData(holder, position);
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_name;
    }

    /**
     * Every call overwrites the text, so a recycled row never keeps the previous city name.
     */
    private void setData(final AreaAdapter.ViewHolder holder, final int position) {
        final AreaBean bean = areaBeans.get(position);
       holder.tv_name.setText(bean.CityName);

    }
}
