/*
 * Holds two parallel lists: children.get(i) is the product list for groups.get(i). Every count and
 * lookup indexes straight into them, so both lists must have the same length. Group rows show only
 * the date, and child rows are handed to ProductListAdapter. Ids are plain positions and not
 * stable.
 */
package com.lanbevio.hezhong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.entity.BrowsingHistoryBean;
import com.lanbevio.hezhong.entity.ProductBean;

import java.util.List;

/**
 * 浏览记录: one group per date, its products as children. No child-click listener is set by the
 * screen, so the children are product-list rows that open the product detail themselves.
 */
public class BrowsingHistoryAdapter extends BaseExpandableListAdapter {
    private Context context;
    private LayoutInflater mInflater;
    private List<BrowsingHistoryBean> groups;
    private List<List<ProductBean>> children;

    public BrowsingHistoryAdapter(Context context, List<BrowsingHistoryBean> groups, List<List<ProductBean>> children) {
        this.context = context;
        this.groups = groups;
        this.children = children;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // children must have an entry for every group index; a shorter list makes this throw
        // IndexOutOfBoundsException.
        return children.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Position-based ids together with hasStableIds false mean the list does not track rows by
        // identity across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is only its position, so children at the same position in different groups
        // share an id.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled group row is reused as is, and the date is set on every call so it never
            // shows a stale value.
            convertView = mInflater.inflate(R.layout.item_browsing_history, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_date)).setText(groups.get(groupPosition).Date);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The group's products bound as a product-list row, which also opens the product on tap.
        return new ProductListAdapter(context, children.get(groupPosition)).getView(childPosition, convertView, parent);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false keeps the expandable list from treating child taps as selections.
        return false;
    }
}
