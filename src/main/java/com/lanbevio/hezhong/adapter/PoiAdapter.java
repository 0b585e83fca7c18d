/*
 * Lists Baidu map search results (PoiInfo) by name and address. When built with showCheckBox, each
 * row shows a checkbox image whose tap hands that row's PoiInfo to the delegate; otherwise the
 * image is hidden.
 */
package com.lanbevio.hezhong.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.lanbevio.hezhong.R;

import java.util.List;

public class PoiAdapter extends BaseAdapter {
    private Context context;
    private List<PoiInfo> list;
    private LayoutInflater mInflater;
    private PoiDelegate delegate;
    /**
     * Fixed at construction and applies to every row.
     */
    private boolean showCheckBox = false;
    private Typeface tf;

    public PoiAdapter(Context context, List<PoiInfo> list, boolean showCheckBox) {
        this.context = context;
        this.list = list;
        this.showCheckBox = showCheckBox;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setDelegate(PoiDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Single callback for a checkbox tap, given the whole PoiInfo rather than its position.
     */
    public interface PoiDelegate {
        void click(PoiInfo poiInfo);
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
        // Ids are list positions.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView ==  null){
            holder = new ViewHolder();
            // Inflated without a parent; lookups are cached in the holder stored on the tag.
            convertView = mInflater.inflate(R.layout.item_poi, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_name.setTypeface(tf);
            holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            holder.tv_address.setTypeface(tf);
            holder.iv_checkbox = (ImageView) convertView.findViewById(R.id.iv_checkbox);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setData(holder, position);
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_name, tv_address;
        private ImageView iv_checkbox;
    }

    private void setData(final ViewHolder holder, final int position) {
        final PoiInfo model = list.get(position);
        holder.tv_name.setText(model.name);
        holder.tv_address.setText(model.address);
        if (showCheckBox) {
            holder.iv_checkbox.setVisibility(View.VISIBLE);
            // Replaced on each bind and bound to this bind's model, so a recycled row reports its
            // current result; with no delegate the tap does nothing.
            holder.iv_checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delegate != null) {
                        delegate.click(model);
                    }
                }
            });
        } else {
            // A hidden checkbox may keep a listener from an earlier bind, but a GONE view receives
            // no taps.
            holder.iv_checkbox.setVisibility(View.GONE);
        }
    }
}
