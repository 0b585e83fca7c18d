/*
 * Adds no behaviour of its own. Every row, count and click comes from ProductListAdapter, built
 * with the same context and product list.
 */
package com.lanbevio.hezhong.adapter;

import android.content.Context;

import com.lanbevio.hezhong.entity.ProductBean;

import java.util.List;

/**
 * 热销商品 on the mall tab and in the home search results. Its callers set no item-click listener,
 * so the rows are product-list rows that open the product detail themselves.
 */
public class MainHotProductAdapter extends ProductListAdapter {

    public MainHotProductAdapter(Context context, List<ProductBean> productBeans) {
        super(context, productBeans);
    }
}
