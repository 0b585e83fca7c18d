/*
 * Connects SettingActivity's annotated view fields to the views in its layout and sends every
 * clickable row's clicks to the activity's onClickEvent. The constructor looks up each id, checks
 * its type, stores it in the matching field and attaches a click listener. It also keeps a private
 * reference to each clickable view so unbind can remove those listeners later. unbind clears every
 * field and listener and may be called only once.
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

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * released.
   */
  private SettingActivity target;

  /**
   * References to the views that got listeners, kept only so unbind can detach them.
   */
  private View ivBackClickView;
  private View llAgreementClickView;
  private View llPrivacyPolicyClickView;
  private View llAboutUsClickView;
  private View llVersionClickView;
  private View llContactUsClickView;
  private View llEditPasswordClickView;
  private View llPushMsgClickView;
  private View llDisableAccountClickView;
  private View tvLogoutClickView;

  /**
   * Looks views up in the activity window's decor view, which contains the whole content layout.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the text names the field
    // and method for the error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    // castView checks that the found view has the type the field declares before assigning it.
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click's reset has
    // run on the main thread, so a double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_agreement, "field 'll_agreement' and method 'onClickEvent'");
    target.ll_agreement = Utils.castView(view, R.id.ll_agreement, "field 'll_agreement'", LinearLayout.class);
    llAgreementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_privacyPolicy, "field 'll_privacyPolicy' and method 'onClickEvent'");
    target.ll_privacyPolicy = Utils.castView(view, R.id.ll_privacyPolicy, "field 'll_privacyPolicy'", LinearLayout.class);
    llPrivacyPolicyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_aboutUs, "field 'll_aboutUs' and method 'onClickEvent'");
    target.ll_aboutUs = Utils.castView(view, R.id.ll_aboutUs, "field 'll_aboutUs'", LinearLayout.class);
    llAboutUsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // ll_version gets a listener even though onClickEvent has no branch for it.
    view = Utils.findRequiredView(source, R.id.ll_version, "field 'll_version' and method 'onClickEvent'");
    target.ll_version = Utils.castView(view, R.id.ll_version, "field 'll_version'", LinearLayout.class);
    llVersionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contactUs, "field 'll_contactUs' and method 'onClickEvent'");
    target.ll_contactUs = Utils.castView(view, R.id.ll_contactUs, "field 'll_contactUs'", LinearLayout.class);
    llContactUsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_editPassword, "field 'll_editPassword' and method 'onClickEvent'");
    target.ll_editPassword = Utils.castView(view, R.id.ll_editPassword, "field 'll_editPassword'", LinearLayout.class);
    llEditPasswordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pushMsg, "field 'll_pushMsg' and method 'onClickEvent'");
    target.ll_pushMsg = Utils.castView(view, R.id.ll_pushMsg, "field 'll_pushMsg'", LinearLayout.class);
    llPushMsgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_disableAccount, "field 'll_disableAccount' and method 'onClickEvent'");
    target.ll_disableAccount = Utils.castView(view, R.id.ll_disableAccount, "field 'll_disableAccount'", LinearLayout.class);
    llDisableAccountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // tv_version is only displayed, so it is looked up and cast in one step and gets no listener.
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tv_logout' and method 'onClickEvent'");
    target.tv_logout = Utils.castView(view, R.id.tv_logout, "field 'tv_logout'", TextView.class);
    tvLogoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared so the activity no longer holds its views after unbinding.
    target.iv_back = null;
    target.ll_agreement = null;
    target.ll_privacyPolicy = null;
    target.ll_aboutUs = null;
    target.ll_version = null;
    target.ll_contactUs = null;
    target.ll_editPassword = null;
    target.ll_pushMsg = null;
    target.ll_disableAccount = null;
    target.tv_version = null;
    target.tv_logout = null;

    // Each stored view drops its listener, which holds the activity, and then the reference to the
    // view itself is released.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    llAgreementClickView.setOnClickListener(null);
    llAgreementClickView = null;
    llPrivacyPolicyClickView.setOnClickListener(null);
    llPrivacyPolicyClickView = null;
    llAboutUsClickView.setOnClickListener(null);
    llAboutUsClickView = null;
    llVersionClickView.setOnClickListener(null);
    llVersionClickView = null;
    llContactUsClickView.setOnClickListener(null);
    llContactUsClickView = null;
    llEditPasswordClickView.setOnClickListener(null);
    llEditPasswordClickView = null;
    llPushMsgClickView.setOnClickListener(null);
    llPushMsgClickView = null;
    llDisableAccountClickView.setOnClickListener(null);
    llDisableAccountClickView = null;
    tvLogoutClickView.setOnClickListener(null);
    tvLogoutClickView = null;
  }
}
