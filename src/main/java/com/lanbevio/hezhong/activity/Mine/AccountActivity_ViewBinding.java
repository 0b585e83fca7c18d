/*
 * Butter Knife binding for AccountActivity. The constructor finds the back, charge and detail
 * views plus the amount text under a root view and assigns them to the activity's fields. It
 * attaches debouncing listeners that forward clicks on the three clickable views to onClickEvent.
 * unbind clears the fields, detaches the three listeners and throws if called twice.
 */
package com.lanbevio.hezhong.activity.Mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbevio.hezhong.R;

public class AccountActivity_ViewBinding implements Unbinder {
    private AccountActivity target;

    private View ivBackView;
    /**
     * The charge and detail rows are kept alongside the back icon because all three carry
     * listeners that unbind must remove.
     */
    private View llChargeView;
    private View llDetailView;

    /**
     * Uses the activity window's decor view as the search root.
     */
    public AccountActivity_ViewBinding(AccountActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AccountActivity_ViewBinding(final AccountActivity target, View source) {
        this.target = target;

        View view;
        // The back icon is both a field and a click target, so it is found once as a required view
        // and then cast to ImageView.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        // The charge row is bound the same way; its click reaches onClickEvent, which starts
        // RechargeActivity.
        view = Utils.findRequiredView(source, R.id.ll_charge, "field 'll_charge' and method 'onClickEvent'");
        target.ll_charge = Utils.castView(view, R.id.ll_charge, "field 'll_charge'", LinearLayout.class);
        llChargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        // Same pattern for the detail row, whose click opens AccountWaterActivity through
        // onClickEvent.
        view = Utils.findRequiredView(source, R.id.ll_detail, "field 'll_detail' and method 'onClickEvent'");
        target.ll_detail = Utils.castView(view, R.id.ll_detail, "field 'll_detail'", LinearLayout.class);
        llDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    }

    @Override
    public void unbind() {
        AccountActivity target = this.target;
        // A null target means unbind has already run; calling it again throws instead of clearing
        // released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.ll_charge = null;
        target.ll_detail = null;
        target.tv_amount = null;

        // Listeners are detached so the views no longer reference the activity through the
        // forwarding callbacks.
        ivBackView.setOnClickListener(null);
        ivBackView = null;

        llChargeView.setOnClickListener(null);
        llChargeView = null;

        llDetailView.setOnClickListener(null);
        llDetailView = null;
    }
}
