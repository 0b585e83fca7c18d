/*
 * Shows products with a thumbnail, the name, the sell price and, when it differs, the market
 * price, and opens the product detail screen when a row is tapped. Row views are inflated only
 * when no recycled view is given and are cached in a ViewHolder tag. setData then rebinds the
 * image, texts, market-price visibility and click listener from the bean at the position. Because
 * every one of these is set on each bind, a reused row carries nothing over from the product it
 * showed before.
 */
package com.lanbevio.hezhong.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.activity.Mall.ProductDetailActivity;
import com.lanbevio.hezhong.entity.ProductBean;

import java.util.List;

/**
 * 商品列表
 */
public class ProductListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context context;
    private List<ProductBean> productBeans;

    public ProductListAdapter(Context context, List<ProductBean> productBeans) {
        this.context = context;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.productBeans = productBeans;
    }

    @Override
    public int getCount() {
        return this.productBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return productBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the item id, so ids move when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        View view = null;
        if (convertView == null) {
            holder = new ViewHolder();
            view = this.mInflater.inflate(R.layout.item_product_list, null);
            holder.tv_productName = (TextView) view.findViewById(R.id.tv_productName);
            holder.tv_sellPrice = (TextView) view.findViewById(R.id.tv_sellPrice);
            holder.tv_marketPrice = (TextView) view.findViewById(R.id.tv_marketPrice);
            holder.iv_productImage = (ImageView) view.findViewById(R.id.iv_productImage);
            holder.ll_marketPrice = (LinearLayout) view.findViewById(R.id.ll_marketPrice);
            holder.ll_product = (LinearLayout) view.findViewById(R.id.ll_product);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        setData(holder, position);
        return view;
    }

    private void setData(final ViewHolder holder, final int position) {
        final ProductBean model = productBeans.get(position);
        // The thumbnail path is appended to the fixed image host prefix; no_imgae1 is shown when
        // loading fails.
        Picasso.with(context).load("http://image.mall.example" + model.ThumbPic).error(R.mipmap.no_imgae1).into(holder.iv_productImage);
        holder.tv_productName.setText(model.ProductName);
        holder.tv_sellPrice.setText("" + model.SellPrice);
        // A compareTo result of 0 means the two prices are equal by their natural ordering, and
        // then the market price row is hidden. Otherwise the row is shown and filled with the
        // market price. Both branches set visibility, so a reused row never keeps the previous
        // product's choice.
        if (model.SellPrice.compareTo(model.MarketPrice) == 0) {
            holder.ll_marketPrice.setVisibility(View.GONE);
        } else {
            holder.ll_marketPrice.setVisibility(View.VISIBLE);
            holder.tv_marketPrice.setText("" + model.MarketPrice);
        }

        // The listener is replaced on each bind and captures this row's bean, so a reused row
        // opens the product it now shows, with the bean's Id under the key ProductId.
        holder.ll_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ProductDetailActivity.class);
                intent.putExtra("ProductId", model.Id);
                context.startActivity(intent);
            }
        });
    }

    private class ViewHolder {
        private TextView tv_productName;
        private TextView tv_sellPrice;
        private TextView tv_marketPrice;
        private ImageView iv_productImage;
        private LinearLayout ll_marketPrice;
        private LinearLayout ll_product;
    }
}
