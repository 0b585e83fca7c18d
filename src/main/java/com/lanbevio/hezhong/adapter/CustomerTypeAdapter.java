/*
 * Displays data dictionary entries as a list of customer type names, showing each entry's Value.
 * Each row is inflated once with its single TextView cached in a ViewHolder stored in the row tag,
 * and setData sets the text again on every getView call so recycled rows show the right name.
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
import com.lanbevio.hezhong.entity.DataDictionaryBean;

import java.util.List;

public class CustomerTypeAdapter extends BaseAdapter {
    private List<DataDictionaryBean> dataDictionaryBeans;
    private LayoutInflater mInflater;
    private Context context;
    private Typeface tf;

    public CustomerTypeAdapter(Context context, List<DataDictionaryBean> dataDictionaryBeans) {
        this.context = context;
        this.dataDictionaryBeans = dataDictionaryBeans;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return dataDictionaryBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return dataDictionaryBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id equals the position, so it changes when the list is reordered.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // Only a newly inflated row looks up its TextView; a recycled row reuses the cached
        // holder.
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_customer_type, null);
            holder.tv_customerTypeName = (TextView) view.findViewById(R.id.tv_customerTypeName);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        setData(holder, position);
        return view;
    }

    private class ViewHolder {
        private TextView tv_customerTypeName;
    }

    private void setData(final ViewHolder holder, final int position) {
        DataDictionaryBean model = dataDictionaryBeans.get(position);
        // Only the entry's Value is shown; its other fields play no part in the row.
        holder.tv_customerTypeName.setText(model.Value);
    }
}
