/*
 * Lists the products of one order, one row each with thumbnail, name, sell price and count;
 * SellOrderAdapter creates one of these per order row for its nested MyListView. Rows are inflated
 * once and reused through a ViewHolder kept in the view tag, and setData rebinds text and image on
 * every call.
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
import com.lanbevio.hezhong.entity.SellOrderDetailBean;

import java.util.List;

public class SellOrderDetailAdapter extends BaseAdapter {

    private class ViewHolder {
        private ImageView iv_thumbPic;
        private TextView tv_name;
        private TextView tv_sellPrice;
        private TextView tv_productCount;
    }

    private LayoutInflater mInflater;
    private List<SellOrderDetailBean> list;
    private Context context;

    public SellOrderDetailAdapter(Context context, List<SellOrderDetailBean> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if  (convertView == null)  {
            holder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.item_sell_order_detail, null);
            holder.iv_thumbPic = (ImageView) convertView.findViewById(R.id.iv_thumbPic);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_sellPrice = (TextView) convertView.findViewById(R.id.tv_sellPrice);
            holder.tv_productCount = (TextView) convertView.findViewById(R.id.tv_productCount);

            convertView.setTag(holder);
        }  else  {
            holder = (ViewHolder) convertView.getTag();
        }

        setData(holder, position);

        return convertView;
    }

    private void setData(final ViewHolder holder, final int position) {

        final SellOrderDetailBean sellOrderDetailBean = list.get(position);

        holder.tv_name.setText(sellOrderDetailBean.ProductName);
        // Concatenating with an empty string turns the price and count into text; an int passed
        // straight to setText would be read as a string resource id.
        holder.tv_sellPrice.setText("" + sellOrderDetailBean.ProductSellPrice);
        holder.tv_productCount.setText("" + sellOrderDetailBean.ProductCount);


        // An empty thumbnail path loads the bundled no_image resource; otherwise the path is
        // appended to a fixed host prefix and loaded by Picasso. A null path throws at isEmpty.
        if(sellOrderDetailBean.ProductThumbPic.isEmpty()) {
            Picasso.with(context).load(R.mipmap.no_image).into(holder.iv_thumbPic);
        } else {
            Picasso.with(context).load("http://cdn.example" + sellOrderDetailBean.ProductThumbPic).into(holder.iv_thumbPic);
        }
    }
}
