/*
 * Binds the views of CustomerInfoEditActivity by resource id and sends clicks on seven of them to
 * the activity's onClickEvent. The constructor finds each required view under a root view, casts
 * it and stores it in the activity's fields. For each clickable view it also keeps its own
 * reference, so that unbind can detach the listener after the activity's fields are nulled. A
 * binding is used once: construct it after the layout exists, then call unbind a single time,
 * because a second call throws.
 */
package com.lanbevio.hezhong.activity.Mine;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbevio.hezhong.R;

public class CustomerInfoEditActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; once it is null, the binding counts as cleared.
     */
    private CustomerInfoEditActivity target;

    /**
     * These references exist only so unbind can remove listeners; iv_back has no field on the
     * activity, so viewIvBack is its only handle.
     */
    private View viewIvClose;
    private View viewIvSave;
    private View viewLlCustomerType;
    private View viewLlArea;
    private View viewLlBreed;

    private View viewCover;
    private View viewIvBack;

    public CustomerInfoEditActivity_ViewBinding(CustomerInfoEditActivity target) {
        // Uses the window's decor view as the root, so every id in the activity's content is
        // reachable; setContentView must already have run or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public CustomerInfoEditActivity_ViewBinding(final CustomerInfoEditActivity target, View source) {
        this.target = target;

        View view;
        // The description string only feeds the exception message that findRequiredView throws
        // when the id is absent from the layout.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onClickEvent'");
        target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
        viewIvClose = view;
        // The debouncing listener drops a repeat click that arrives before the first one has been
        // handled, so onClickEvent runs once per burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_save, "field 'iv_save' and method 'onClickEvent'");
        target.iv_save = Utils.castView(view, R.id.iv_save, "field 'iv_save'", ImageView.class);
        viewIvSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        // These views take no clicks, so each is only looked up and cast in one call.
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        target.et_idno = Utils.findRequiredViewAsType(source, R.id.et_idno, "field 'et_idno'", EditText.class);
        target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
        target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
        target.item_customerType = Utils.findRequiredViewAsType(source, R.id.item_customerType, "field 'item_customerType'", TextView.class);
        target.item_area = Utils.findRequiredViewAsType(source, R.id.item_area, "field 'item_area'", TextView.class);
        target.item_breed = Utils.findRequiredViewAsType(source, R.id.item_breed, "field 'item_breed'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_customerType, "field 'll_customerType' and method 'onClickEvent'");
        target.ll_customerType = Utils.castView(view, R.id.ll_customerType, "field 'll_customerType'", LinearLayout.class);
        viewLlCustomerType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        target.ll_chooseCustomerType = Utils.findRequiredViewAsType(source, R.id.ll_chooseCustomerType, "field 'll_chooseCustomerType'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_area, "field 'll_area' and method 'onClickEvent'");
        target.ll_area = Utils.castView(view, R.id.ll_area, "field 'll_area'", LinearLayout.class);
        viewLlArea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_breed, "field 'll_breed' and method 'onClickEvent'");
        target.ll_breed = Utils.castView(view, R.id.ll_breed, "field 'll_breed'", LinearLayout.class);
        viewLlBreed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        target.mgv = Utils.findRequiredViewAsType(source, R.id.mgv, "field 'mgv'", GridView.class);
        target.lv_customerType = Utils.findRequiredViewAsType(source, R.id.lv_customerType, "field 'lv_customerType'", ListView.class);
        view = Utils.findRequiredView(source, R.id.view_cover, "field 'view_cover' and method 'onClickEvent'");
        // view_cover is stored as a plain View, so no cast is needed.
        target.view_cover = view;
        viewCover = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        // iv_back is bound only for its click, so nothing is written to the activity.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickEvent'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CustomerInfoEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the activity's view fields lets the views be collected together with the
        // layout.
        target.iv_close = null;
        target.iv_save = null;
        target.et_name = null;
        target.et_idno = null;
        target.et_address = null;
        target.et_mobile = null;
        target.item_customerType = null;
        target.item_area = null;
        target.item_breed = null;
        target.tv_title = null;
        target.ll_customerType = null;
        target.ll_chooseCustomerType = null;
        target.ll_area = null;
        target.ll_breed = null;
        target.mgv = null;
        target.lv_customerType = null;
        target.view_cover = null;

        // Each listener's closure holds the activity, so removing the listeners stops the views
        // from keeping it alive.
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
        viewIvSave.setOnClickListener(null);
        viewIvSave = null;
        viewLlCustomerType.setOnClickListener(null);
        viewLlCustomerType = null;
        viewLlArea.setOnClickListener(null);
        viewLlArea = null;
        viewLlBreed.setOnClickListener(null);
        viewLlBreed = null;
        viewCover.setOnClickListener(null);
        viewCover = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
