/*
 * Lists promotion entries by name together with their active period. Row views are cached in a
 * ViewHolder tag, and setData refills name and period from the FullReductionBean on every getView
 * call, so recycled rows show the current entry.
 */
package com.lanbevio.hezhong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.entity.FullReductionBean;

import java.util.List;

public class FullReductionAdapter extends BaseAdapter {
    private List<FullReductionBean> list;
    private LayoutInflater mInflater;
    private Context context;

    public FullReductionAdapter(Context context, List<FullReductionBean> list) {
        this.context = context;
        this.list = list;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // The row id is just the position.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // Views are looked up only on first inflation; recycled rows reuse the holder from their
        // tag.
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_full_reduction, null);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.tv_date = (TextView) view.findViewById(R.id.tv_date);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        setData(holder, position);
        return view;
    }

    private void setData(final ViewHolder holder, final int position) {
        FullReductionBean model = list.get(position);
        holder.tv_name.setText(model.Name);
        // The period is a fixed label, the start time, a dash and the end time, concatenated as
        // stored, e.g. StartTime "S" and EndTime "E" give the label followed by "S — E".
        holder.tv_date.setText("时间: " + model.StartTime + " — " + model.EndTime);
    }

    private class ViewHolder {
        private TextView tv_name, tv_date;
    }
}
