/*
 * Binds a list of product-category beans to rows that show each category's name and image, and
 * opens the product list for a category when its row is tapped. getView inflates a row only when
 * no recycled view is offered and caches the child views in a ViewHolder stored as the view's tag.
 * It then hands binding to setData, so every row, new or reused, is rebound from the bean at its
 * position. The list is kept by reference, so the caller's changes to it show once the adapter is
 * notified.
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

import com.bumptech.glide.Glide;
import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.activity.Mall.ProductListActivity;
import com.lanbevio.hezhong.entity.ProductClassBean;

import java.util.List;

/**
 * 主营商品
 */
public class ProductClassAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context context;
    private List<ProductClassBean> productClassBeans;

    public ProductClassAdapter(Context context, List<ProductClassBean> productClassBeans) {
        this.context = context;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.productClassBeans = productClassBeans;
    }

    @Override
    public int getCount() {
        return this.productClassBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return productClassBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so an id names a slot in the list rather than a
        // category and shifts when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        View view = null;
        // A recycled row already carries its ViewHolder as tag, so the child views are looked up
        // only once, right after inflation.
        if (convertView == null) {
            holder = new ViewHolder();
            view = this.mInflater.inflate(R.layout.item_product_class, null);
            holder.tv_className = (TextView) view.findViewById(R.id.tv_className);
            holder.iv_classImage = (ImageView) view.findViewById(R.id.iv_classImage);
            holder.ll_productClass = (LinearLayout) view.findViewById(R.id.ll_productClass);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        setData(holder, position);
        return view;
    }

    private void setData(final ViewHolder holder, final int position) {
        final ProductClassBean model = productClassBeans.get(position);
        holder.tv_className.setText(model.ClassName);
        // ClassImage is appended to a fixed image host prefix, so it must be a path relative to
        // that host; a failed load shows the launcher icon instead.
        Glide.with(context).load("http://image.mall.example" + model.ClassImage).error(R.mipmap.ic_launcher).into(holder.iv_classImage);

        // A new listener replaces the old one on every bind, so a reused row opens the category it
        // now shows; the bean's Id travels under the key ProductClassId.
        holder.ll_productClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ProductListActivity.class);
                intent.putExtra("ProductClassId", model.Id);
                context.startActivity(intent);
            }
        });
    }

    private class ViewHolder {
        private TextView tv_className;
        private ImageView iv_classImage;
        private LinearLayout ll_productClass;
    }
}
