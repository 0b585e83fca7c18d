/*
 * Backs a product list with a ViewHolder pattern. getView inflates a row only when no convertView
 * is offered, caches its views in a holder stored as the tag, and passes both fresh and recycled
 * rows through setData. setData fills the texts, loads the thumbnail with Picasso, toggles the
 * market price row, and re-attaches the click that opens ProductDetailActivity. The list is held
 * by reference, so changes to it show after notifyDataSetChanged.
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
public class ClassProductListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context context;
    private List<ProductBean> productBeans;

    /**
     * Same rows as ProductListAdapter, plus a description and monthly sales, inflated from
     * item_product_list1.
     */
    public ClassProductListAdapter(Context context, List<ProductBean> productBeans) {
        this.context = context;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.productBeans = productBeans;
    }

    @Override
    public int getCount() {
        // Reads the size from the shared list on each call, so additions by the caller count once
        // the adapter is notified.
        return this.productBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return productBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        View view = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent drops the root's layout parameters from
            // item_product_list1.
            view = this.mInflater.inflate(R.layout.item_product_list1, null);
            holder.tv_productName = (TextView) view.findViewById(R.id.tv_productName);
            holder.tv_sellPrice = (TextView) view.findViewById(R.id.tv_sellPrice);
            holder.tv_marketPrice = (TextView) view.findViewById(R.id.tv_marketPrice);
            holder.tv_description = (TextView) view.findViewById(R.id.tv_description);
            holder.tv_monthSale = (TextView) view.findViewById(R.id.tv_monthSale);
            holder.iv_productImage = (ImageView) view.findViewById(R.id.iv_productImage);
            holder.ll_marketPrice = (LinearLayout) view.findViewById(R.id.ll_marketPrice);
            holder.ll_product = (LinearLayout) view.findViewById(R.id.ll_product);
            // Storing the holder as the tag lets recycled rows skip the findViewById calls.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        // Runs for both new and recycled rows, so every field a row shows must be set in setData,
        // or a recycled row would keep the previous product's value.
        setData(holder, position);
        return view;
    }

    private void setData(final ViewHolder holder, final int position) {
        // model is final so the click listener below can capture this row's product.
        final ProductBean model = productBeans.get(position);
        // No error placeholder is set here, unlike ProductListAdapter.
        Picasso.with(context).load("http://image.mall.example" + model.ThumbPic).into(holder.iv_productImage);
        holder.tv_productName.setText(model.ProductName);
        // Concatenating with an empty string turns the sell price into text through its toString.
        holder.tv_sellPrice.setText("" + model.SellPrice);
        // Concatenation means a null Description shows as the text "null".
        holder.tv_description.setText("" + model.Description);
        // E.g. a MonthSellCount of 35 shows as "销量 35 件".
        holder.tv_monthSale.setText("销量 " + model.MonthSellCount + " 件");
        // The market price row appears only when it differs from the sell price; SellPrice must
        // not be null. Both branches set visibility because rows are recycled.
        if (model.SellPrice.compareTo(model.MarketPrice) == 0) {
            holder.ll_marketPrice.setVisibility(View.GONE);
        } else {
            holder.ll_marketPrice.setVisibility(View.VISIBLE);
            // Only the visible branch sets this text. A hidden row may keep stale text, but it is
            // not shown.
            holder.tv_marketPrice.setText("" + model.MarketPrice);
        }

        // The listener is re-set on each bind so a recycled row opens its current product, passed
        // under the "ProductId" extra.
        holder.ll_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ProductDetailActivity.class);
                intent.putExtra("ProductId", model.Id);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Caches one row's views and lives in that row's tag between binds.
     */
    private class ViewHolder {
        private TextView tv_productName;
        private TextView tv_sellPrice;
        private TextView tv_marketPrice;
        private TextView tv_description;
        private TextView tv_monthSale;
        private ImageView iv_productImage;
        private LinearLayout ll_marketPrice;
        private LinearLayout ll_product;
    }
}
