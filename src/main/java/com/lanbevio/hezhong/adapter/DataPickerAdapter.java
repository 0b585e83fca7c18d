/*
 * Shows a plain list of strings for picking a value, one per row, in a typeface loaded by file
 * name in the constructor. Each row's TextView is looked up and given the typeface only when first
 * inflated, then cached in a ViewHolder tag, and setData writes the string for the position on
 * every call.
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
import com.lanbevio.hezhong.utili.FontUtils;

import java.util.List;

public class DataPickerAdapter extends BaseAdapter {

    private List<String> list;
    private LayoutInflater mInflater;
    private Context context;
    private Typeface tf;

    public DataPickerAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Loaded once per adapter and shared by all rows.
        this.tf = FontUtils.GetFontType(context, "founder_lantingxihei.ttf");
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_data_picker, null);
            holder.tv_data = (TextView) view.findViewById(R.id.tv_data);
            // Set only at inflation, since recycled rows keep the typeface already applied.
            holder.tv_data.setTypeface(tf);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        setData(holder, position);
        return view;
    }

    private class ViewHolder {
        private TextView tv_data;
    }

    private void setData(final ViewHolder holder, final int position) {
        // getItem returns this same String, so a click handler can read the picked value directly.
        String data = list.get(position);
        holder.tv_data.setText(data);
    }
}
