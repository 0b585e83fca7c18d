/*
 * Turns each ProductOrderPropertyBean into a TextView tag for a flow layout, showing its Name.
 */
package com.lanbevio.hezhong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.entity.ProductOrderPropertyBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * The product's order properties (quantities to buy) as tags; the caller handles the tag click.
 */
public class OrderPropertyFlowLayoutAdapter extends TagAdapter<ProductOrderPropertyBean> {
    private LayoutInflater mInflater;

    public OrderPropertyFlowLayoutAdapter(Context context, List<ProductOrderPropertyBean> list) {
        super(list);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(FlowLayout parent, int position, ProductOrderPropertyBean bean) {
        // Passing the parent with attachToRoot false applies item_tag's root layout parameters
        // without adding the view. The cast needs that root to be a TextView. A new view is made
        // on every call.
        TextView tv = (TextView) mInflater.inflate(R.layout.item_tag, parent, false);
        tv.setText(bean.Name);
        return tv;
    }
}
