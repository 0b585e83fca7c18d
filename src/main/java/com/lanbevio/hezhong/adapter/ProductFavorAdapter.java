/*
 * Lists favorited products, each with its name, sell price, a status label and a thumbnail.
 * getView reuses or inflates a row and keeps its child views in a ViewHolder tag. setData then
 * writes every field from the bean at the position, so reused rows never show stale data. The rows
 * have no click handling here.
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
import com.lanbevio.hezhong.entity.ProductBean;

import java.util.List;

/**
 * 收藏宝贝
 */
public class ProductFavorAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context context;
    private List<ProductBean> list;

    public ProductFavorAdapter(Context context, List<ProductBean> list) {
        this.context = context;
        this.list = list;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the item id, so it is not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        View view = null;
        if (convertView == null) {
            holder = new ViewHolder();
            view = this.mInflater.inflate(R.layout.item_product_favor, null);
            holder.tv_productName = (TextView) view.findViewById(R.id.tv_productName);
            holder.tv_sellPrice = (TextView) view.findViewById(R.id.tv_sellPrice);
            holder.tv_status = (TextView) view.findViewById(R.id.tv_status);
            holder.iv_thumbPic = (ImageView) view.findViewById(R.id.iv_thumbPic);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        setData(holder, position);
        return view;
    }

    private void setData(final ViewHolder holder, final int position) {
        final ProductBean model = list.get(position);
        holder.tv_productName.setText(model.ProductName);
        // The empty-string prefix turns the price into its string form, so a null price would
        // display as the text null.
        holder.tv_sellPrice.setText("" + model.SellPrice);
        String statusName;
        // Statuses 1, 0 and 2 each get their own label. Any other value falls back to the label
        // used for 1, so an unknown status reads the same as status 1.
        switch (model.Status) {
            case 1:
                statusName = "在售";
                break;
            case 0:
                statusName = "下架";
                break;
            case 2:
                statusName = "补货中";
                break;
            default:
                statusName = "在售";
        }
        holder.tv_status.setText(statusName);

        // The thumbnail path is appended to the fixed image host prefix, and the no_image resource
        // appears when loading fails.
        Picasso.with(context).load("http://image.mall.example" + model.ThumbPic).error(R.mipmap.no_image).into(holder.iv_thumbPic);
    }

    private class ViewHolder {
        private TextView tv_productName;
        private TextView tv_sellPrice;
        private TextView tv_status;
        private ImageView iv_thumbPic;
    }
}
