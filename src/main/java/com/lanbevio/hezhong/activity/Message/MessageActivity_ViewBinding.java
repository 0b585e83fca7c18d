/*
 * Butter Knife binding for MessageActivity. The constructor looks up every bound view under a root
 * view, stores each one in the activity's fields, and sends clicks on iv_back and ll_search to
 * onClickEvent through debouncing listeners. unbind reverses this: it clears the fields and
 * detaches both listeners, and it can run only once.
 */
package com.lanbevio.hezhong.activity.Message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbevio.hezhong.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MessageActivity_ViewBinding implements Unbinder {
    private MessageActivity target;

    /**
     * These keep the two views that carry click listeners so unbind can detach them after the
     * target fields are cleared.
     */
    private View ivBackView;
    private View llSearchView;

    /**
     * For an activity, the window's decor view is the root the views are searched under.
     */
    public MessageActivity_ViewBinding(MessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MessageActivity_ViewBinding(final MessageActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout; the text names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so a
        // double tap calls onClickEvent once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'iv_nodata'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'onClickEvent'");
        target.ll_search = Utils.castView(view, R.id.ll_search, "field 'll_search'", LinearLayout.class);
        llSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrClassicFrameLayout.class);
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
        target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    }

    @Override
    public void unbind() {
        MessageActivity target = this.target;
        // target set to null marks the binding as cleared, so a second unbind throws instead of
        // touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.iv_nodata = null;
        target.ll_search = null;
        target.ptr = null;
        target.lv = null;
        target.tv_search = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;

        llSearchView.setOnClickListener(null);
        llSearchView = null;
    }
}
