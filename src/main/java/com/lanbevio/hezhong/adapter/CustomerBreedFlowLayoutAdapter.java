/*
 * Wraps a list of strings for a FlowLayout. Each string becomes its own TextView tag inflated from
 * item_tag, and the FlowLayout asks for one view per position.
 */
package com.lanbevio.hezhong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanbevio.hezhong.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * The customer's breeds (variety, scale and unit) as tags on the customer info page.
 */
public class CustomerBreedFlowLayoutAdapter extends TagAdapter<String> {
    private LayoutInflater mInflater;

    public CustomerBreedFlowLayoutAdapter(Context context, List<String> list) {
        super(list);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // Passing the parent with attachToRoot false gives the tag the FlowLayout's layout params
        // while leaving the adding to the FlowLayout.
        TextView tv = (TextView) mInflater.inflate(R.layout.item_tag, parent, false);
        tv.setText(s);
        return tv;
    }
}
