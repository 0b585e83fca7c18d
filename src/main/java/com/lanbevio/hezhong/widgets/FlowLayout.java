/*
 * Arranges child views in rows from left to right, starting a new row when the next child would
 * pass the available width, and aligns each row left, center or right. setAdapter inflates one
 * item per data element and calls an ItemView callback to bind it. onMeasure and onLayout apply
 * the same wrapping rule, the first to total the size and the second to place the children, so a
 * change to one must be matched in the other. Taps on items go to one shared listener, which
 * receives the tapped item's root view.
 */
package com.lanbevio.hezhong.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局（搜索记录、热门搜索）：子View从左到右排列，放不下时换行。
 */
public class FlowLayout extends ViewGroup {
    /**
     * Used as a multiplier of half the free space: 0 gives left, 1 center, 2 right.
     */
    private int alignByCenter;
    private OnClickListener onSearchValueClickListener;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 每行的水平对齐：0靠左，1居中，2靠右
     */
    public void setAlignByCenter(int alignByCenter) {
        this.alignByCenter = alignByCenter;
        requestLayout();
    }

    /**
     * 点击某一项时回调，传入的是该项的根View
     */
    public void setOnSearchValueClickListener(OnClickListener onSearchValueClickListener) {
        this.onSearchValueClickListener = onSearchValueClickListener;
    }

    /**
     * 用layoutId为每个数据生成一项，由itemView绑定数据
     */
    public <T> void setAdapter(List<T> data, int layoutId, ItemView<T> itemView) {
        // Clears any earlier items before adding the new ones.
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < data.size(); i++) {
            // Inflating with this as the parent, without attaching, gives the item
            // MarginLayoutParams from generateLayoutParams; the casts in measure and layout rely
            // on that.
            View view = inflater.inflate(layoutId, this, false);
            itemView.getCover(data.get(i), new ViewHolder(view), view, i);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is read at tap time, so the listener can be set before or after
                    // setAdapter. Taps do nothing while it is null.
                    if (onSearchValueClickListener != null) {
                        onSearchValueClickListener.onClick(v);
                    }
                }
            });
            addView(view);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an unspecified width the limit is unbounded, so all children stay on one row.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int width = 0, height = 0, lineWidth = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child is measured against the full spec with nothing counted as used, so a
            // child may be as wide as the whole layout.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // The lineWidth > 0 check keeps a child wider than the limit on a row of its own, with
            // no empty row before it. Example: with a limit of 300 and widths 120, 120, 120, the
            // third child gives 360 > 300 and opens row two, so width is 240 and height is the two
            // row heights added together.
            if (lineWidth > 0 && lineWidth + childWidth > maxWidth) {
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            width = Math.max(width, lineWidth);
        }
        // Adds the last row, which the loop never closes.
        height += lineHeight;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the actual width given to the view, which can differ from the limit used in
        // measuring.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop(), lineWidth = 0, lineHeight = 0;
        List<View> line = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            if (lineWidth > 0 && lineWidth + childWidth > maxWidth) {
                layoutLine(line, lineWidth, maxWidth, top);
                top += lineHeight;
                line.clear();
                lineWidth = 0;
                lineHeight = 0;
            }
            line.add(child);
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        // Places the last row, which the loop leaves pending.
        layoutLine(line, lineWidth, maxWidth, top);
    }

    private void layoutLine(List<View> line, int lineWidth, int maxWidth, int top) {
        // The offset is free space × alignByCenter / 2. With 100 px free, 0 gives 0, 1 gives 50
        // and 2 gives 100; rows wider than the limit get no offset.
        int left = getPaddingLeft() + Math.max(0, maxWidth - lineWidth) * alignByCenter / 2;
        for (View child : line) {
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            left += lp.leftMargin;
            // Each child is placed at the row top plus its own top margin and is not centered
            // vertically within a taller row.
            child.layout(left, top + lp.topMargin, left + child.getMeasuredWidth(), top + lp.topMargin + child.getMeasuredHeight());
            left += child.getMeasuredWidth() + lp.rightMargin;
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Gives children declared in XML, or inflated with this layout as parent, layout params
        // that carry margins.
        return new MarginLayoutParams(getContext(), attrs);
    }

    public static class ViewHolder {
        private View convertView;

        public ViewHolder(View convertView) {
            this.convertView = convertView;
        }

        /**
         * Finds the view inside the item's root and sets its text; the id must name a TextView.
         */
        public void setText(int viewId, String text) {
            ((TextView) convertView.findViewById(viewId)).setText(text);
        }
    }

    public interface ItemView<T> {
        /**
         * Called once per item, in data order, with the item, a holder around its root, the root
         * itself and its index.
         */
        void getCover(T item, ViewHolder holder, View inflate, int position);
    }
}
