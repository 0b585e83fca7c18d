/*
 * Feeds an expandable list from two parallel lists. groups holds one OpenAreaBean per province,
 * and children holds that province's city names at the same index. Views are inflated only when
 * none is offered for reuse, and then only their single TextView is set. No child can be selected.
 */
package com.lanbevio.hezhong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.entity.OpenAreaBean;

import java.util.List;

/**
 * 已开通城市 on the register page: provinces as groups, their cities as children. Display only.
 */
public class OpenAreaAdapter extends BaseExpandableListAdapter {
    private LayoutInflater mInflater;
    private List<OpenAreaBean> groups;
    /**
     * Needs an entry for every group index, because getChildrenCount and getChild index it by
     * groupPosition; a shorter list throws IndexOutOfBoundsException.
     */
    private List<List<String>> children;

    public OpenAreaAdapter(Context context, List<OpenAreaBean> groups, List<List<String>> children) {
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
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // A child id is only its position, so children of different groups share ids. hasStableIds
        // returning false tells the list not to rely on them.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_open_area, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_provinceName)).setText(groups.get(groupPosition).ProvinceName);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with a null parent leaves the list to give the row its layout parameters.
            convertView = mInflater.inflate(R.layout.item_area, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(children.get(groupPosition).get(childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // False for every child, so tapping a city row fires no child click.
        return false;
    }
}
