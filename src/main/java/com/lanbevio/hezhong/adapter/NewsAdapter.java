/*
 * Binds NewsBean records to rows of the item_news layout. getCount and getItem read the shared
 * list directly. getView either inflates a new row and keeps its four child views in a ViewHolder
 * set as the row's tag, or takes that holder back from a recycled row. It then fills the three
 * text fields and starts a Picasso load for the picture.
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
import com.lanbevio.hezhong.entity.NewsBean;

import java.util.List;

/**
 * 资讯列表. The list is held by reference, so pages appended to it show after
 * notifyDataSetChanged; the caller handles the item click.
 */
public class NewsAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context context;
    private List<NewsBean> list;

    public NewsAdapter(Context context, List<NewsBean> list) {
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
        // The position doubles as the id, so an item's id changes whenever items are inserted or
        // removed before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no row is offered for recycling. Only then are the layout
        // inflated and the findViewById lookups done, and the tag set here is what the else branch
        // casts back.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_news, null);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_source = (TextView) convertView.findViewById(R.id.tv_source);
            holder.tv_addTime = (TextView) convertView.findViewById(R.id.tv_addTime);
            holder.iv_picUrl = (ImageView) convertView.findViewById(R.id.iv_picUrl);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every field is set on each call, recycled rows included, so nothing from the row's
        // previous item stays visible.
        NewsBean model = list.get(position);
        holder.tv_title.setText(model.Title);
        holder.tv_source.setText(model.Source);
        holder.tv_addTime.setText(model.AddTime);
        // PicUrl is a path appended to the image host, as for the home news banner.
        Picasso.with(context).load("http://image.example" + model.PicUrl).error(R.mipmap.no_imgae1).into(holder.iv_picUrl);
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_title, tv_source, tv_addTime;
        private ImageView iv_picUrl;
    }
}
