/*
 * Fills home-tab flash-sale grid cells from ProductBean records: image, name, prices, sale window
 * and purchase-limit text. getView reuses the ViewHolder tag of a recycled cell, or inflates
 * item_seckill_product and caches its six views. Each bind also sets a click listener on the cell
 * that launches ProductDetailActivity for that cell's product.
 */
package com.lanbevio.hezhong.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.activity.Mall.ProductDetailActivity;
import com.lanbevio.hezhong.entity.ProductBean;

import java.util.List;

/**
 * 秒杀商品 grid on the home tab. The grid has no item-click listener, so each cell opens its
 * product's detail page itself.
 */
public class SeckillProductAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context context;
    private List<ProductBean> productBeans;

    public SeckillProductAdapter(Context context, List<ProductBean> productBeans) {
        this.context = context;
        this.productBeans = productBeans;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return productBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return productBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position serves as the id, so ids follow grid order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh cell is inflated and its views are looked up once; later binds of a recycled
        // cell only read the holder from its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_seckill_product, null);
            holder.iv_productImage = (ImageView) convertView.findViewById(R.id.iv_productImage);
            holder.tv_productName = (TextView) convertView.findViewById(R.id.tv_productName);
            holder.tv_sellPrice = (TextView) convertView.findViewById(R.id.tv_sellPrice);
            holder.tv_marketPrice = (TextView) convertView.findViewById(R.id.tv_marketPrice);
            holder.tv_seckillTime = (TextView) convertView.findViewById(R.id.tv_seckillTime);
            holder.tv_seckillCount = (TextView) convertView.findViewById(R.id.tv_seckillCount);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Final so that the click listener below can capture it. Example for the limit text:
        // SeckillCount 2 and SeckillAvailableCount 1 give 限购2件，还可买1件.
        final ProductBean model = productBeans.get(position);
        // ThumbPic is appended to the host string as-is. A failed load shows the no_imgae1 image.
        Picasso.with(context).load("http://image.mall.example" + model.ThumbPic).error(R.mipmap.no_imgae1).into(holder.iv_productImage);
        holder.tv_productName.setText(model.ProductName);
        // Prices are turned into text by plain concatenation, with no currency sign or fixed
        // decimals.
        holder.tv_sellPrice.setText("" + model.SellPrice);
        holder.tv_marketPrice.setText("" + model.MarketPrice);
        // SeckillTime is "start|end".
        holder.tv_seckillTime.setText(model.SeckillTime.replace("|", " 至 "));
        // A SeckillCount of 0 means no per-customer limit.
        holder.tv_seckillCount.setText(model.SeckillCount > 0 ? "限购" + model.SeckillCount + "件，还可买" + model.SeckillAvailableCount + "件" : "不限购");
        // A new listener replaces the one left by an earlier bind of this cell, so a tap always
        // opens the product now shown.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ProductDetailActivity.class);
                // The detail page receives the product's Id under the key ProductId.
                intent.putExtra("ProductId", model.Id);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    private class ViewHolder {
        private ImageView iv_productImage;
        private TextView tv_productName, tv_sellPrice, tv_marketPrice, tv_seckillTime, tv_seckillCount;
    }
}
