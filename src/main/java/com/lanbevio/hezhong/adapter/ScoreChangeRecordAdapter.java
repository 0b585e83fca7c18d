/*
 * Shows redemption records in item_score_change_record rows: a thumbnail, the product name, the
 * add time and a shipping label. getView reuses a recycled row's ViewHolder tag when one is
 * offered; otherwise it inflates the row and caches the views. All reads go to the list passed in.
 */
package com.lanbevio.hezhong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.entity.ScoreChangeProductRecordBean;

import java.util.List;

/**
 * 兑换记录; the caller opens the logistics of shipped records (Status > 0).
 */
public class ScoreChangeRecordAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context context;
    private List<ScoreChangeProductRecordBean> list;

    public ScoreChangeRecordAdapter(Context context, List<ScoreChangeProductRecordBean> list) {
        this.context = context;
        this.list = list;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // Position is used as the id, so ids follow list order rather than records.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row pays for inflation and lookups. The holder stored as the tag is cast
        // back for recycled rows.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_score_change_record, null);
            holder.iv_thumbPic = (ImageView) convertView.findViewById(R.id.iv_thumbPic);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_addTime = (TextView) convertView.findViewById(R.id.tv_addTime);
            holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ScoreChangeProductRecordBean model = list.get(position);
        // ThumbPic is appended straight to the host string, so it must begin with the separator. A
        // failed load shows the logo image.
        Picasso.with(context).load("http://pictures.example" + model.ThumbPic).error(R.mipmap.logo).into(holder.iv_thumbPic);
        holder.tv_name.setText(model.ScoreChangeProduct);
        holder.tv_addTime.setText(model.AddTime);
        // Any Status above 0 reads 已发货, so 0 and negative values both show 待发货.
        holder.tv_status.setText(model.Status > 0 ? "已发货" : "待发货");
        return convertView;
    }

    private class ViewHolder {
        private ImageView iv_thumbPic;
        private TextView tv_name, tv_addTime, tv_status;
    }
}
