/*
 * A plain ListView subclass that has only the constructor used when inflating from XML and changes
 * no behavior.
 */
package com.lanbevio.hezhong.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 发表评价页的评价列表
 */
public class CommentListView extends ListView {

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
