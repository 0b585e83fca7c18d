/*
 * Butter Knife binding for AccountWaterActivity. It finds the back icon, no-data image, refresh
 * layout and list under a root view and assigns them to the activity's fields. Clicks on the back
 * icon go to onClickEvent through a debouncing listener. unbind clears those fields and the
 * listener once and throws on a second call.
 */
package com.lanbevio.hezhong.activity.Mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbevio.hezhong.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class AccountWaterActivity_ViewBinding implements Unbinder {
    private AccountWaterActivity target;

    /**
     * Only the back icon has a listener, so it is the only view kept for unbind to detach.
     */
    private View ivBackView;

    public AccountWaterActivity_ViewBinding(AccountWaterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AccountWaterActivity_ViewBinding(final AccountWaterActivity target, View source) {
        this.target = target;

        View view;
        // A missing id in the layout makes this throw, with the quoted field and method named in
        // the message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        ivBackView = view;
        // Rapid repeated taps are collapsed into one onClickEvent call by the debouncing listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'iv_nodata'", ImageView.class);
        target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrClassicFrameLayout.class);
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    }

    @Override
    public void unbind() {
        AccountWaterActivity target = this.target;
        // The target is nulled on the first unbind, so a repeat call fails fast here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.iv_nodata = null;
        target.ptr = null;
        target.lv = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
