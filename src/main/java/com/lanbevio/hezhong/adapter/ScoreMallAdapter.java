/*
 * Shows point-exchange products in item_score_mall rows: thumbnail, name, description, point price
 * and remaining stock. getView inflates and caches the five views in a ViewHolder tag only for new
 * rows; recycled rows reuse that holder. Count and items are read live from the list the caller
 * passed in, so it must stay in step with notifications.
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
import com.lanbevio.hezhong.entity.ScoreChangeProductBean;

import java.util.List;

/**
 * 积分商城 products; the caller handles the item click (exchange).
 */
public class ScoreMallAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context context;
    private List<ScoreChangeProductBean> list;

    public ScoreMallAdapter(Context context, List<ScoreChangeProductBean> list) {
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
        // The id is just the position, so it is not tied to a product.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Null means nothing to recycle. The tag written in this branch is the only place the else
        // branch can get the holder from.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_score_mall, null);
            holder.iv_thumbPic = (ImageView) convertView.findViewById(R.id.iv_thumbPic);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_description = (TextView) convertView.findViewById(R.id.tv_description);
            holder.tv_score = (TextView) convertView.findViewById(R.id.tv_score);
            holder.tv_quantity = (TextView) convertView.findViewById(R.id.tv_quantity);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ScoreChangeProductBean model = list.get(position);
        // Same image host and error image as the exchange confirmation page.
        Picasso.with(context).load("http://pictures.example" + model.ThumbPic).error(R.mipmap.logo).into(holder.iv_thumbPic);
        holder.tv_name.setText(model.Name);
        holder.tv_description.setText(model.Description);
        // Score and Quantity are joined into labels by string concatenation. Example: Score 100
        // shows 100积分, and Quantity 5 shows 剩余5 in the next line.
        holder.tv_score.setText(model.Score + "积分");
        holder.tv_quantity.setText("剩余" + model.Quantity);
        return convertView;
    }

    private class ViewHolder {
        private ImageView iv_thumbPic;
        private TextView tv_name, tv_description, tv_score, tv_quantity;
    }
}
