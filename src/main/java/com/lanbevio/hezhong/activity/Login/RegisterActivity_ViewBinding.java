/*
 * Binds RegisterActivity's views and clicks for ButterKnife.bind in setContentLayout. The
 * constructor looks up each required view in the source hierarchy, casts it and assigns it to the
 * matching activity field. For the eleven clickable views it installs a debouncing listener that
 * forwards to onClickEvent and keeps the view here. unbind clears the activity fields, detaches
 * those listeners, and may run only once.
 */
package com.lanbevio.hezhong.activity.Login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbevio.hezhong.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes it the marker that bindings are already cleared.
   */
  private RegisterActivity target;

  /**
   * These view references exist only so unbind can remove the click listeners it installed.
   */
  private View ivBackView;
  private View ivEyeView;
  private View ivCloseView;
  private View ivCustomerServiceView;
  private View btnCodeView;
  private View btnSubmitView;
  private View tvAgreementView;
  private View tvPrivacyPolicyView;
  private View tvShowOpenAreaView;
  private View viewCoverView;
  private View ivAgreeView;

  /**
   * Uses the window's decor view as the lookup root, so it only finds views after setContentView
   * has run, which setContentLayout does just before binding.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming the field and method if the layout lacks this
    // id, and castView fails if the view is not an ImageView, so a layout change shows up at bind
    // time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, then passes the clicked view to
    // onClickEvent, which dispatches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'iv_eye' and method 'onClickEvent'");
    target.iv_eye = Utils.castView(view, R.id.iv_eye, "field 'iv_eye'", ImageView.class);
    ivEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onClickEvent'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_customerService, "field 'iv_customerService' and method 'onClickEvent'");
    target.iv_customerService = Utils.castView(view, R.id.iv_customerService, "field 'iv_customerService'", ImageView.class);
    ivCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step and are not kept here, since
    // they have no listener to remove.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.et_recommendMobile = Utils.findRequiredViewAsType(source, R.id.et_recommendMobile, "field 'et_recommendMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btn_code' and method 'onClickEvent'");
    target.btn_code = Utils.castView(view, R.id.btn_code, "field 'btn_code'", Button.class);
    btnCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClickEvent'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tv_agreement' and method 'onClickEvent'");
    target.tv_agreement = Utils.castView(view, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacyPolicy, "field 'tv_privacyPolicy' and method 'onClickEvent'");
    target.tv_privacyPolicy = Utils.castView(view, R.id.tv_privacyPolicy, "field 'tv_privacyPolicy'", TextView.class);
    tvPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_showOpenArea, "field 'tv_showOpenArea' and method 'onClickEvent'");
    target.tv_showOpenArea = Utils.castView(view, R.id.tv_showOpenArea, "field 'tv_showOpenArea'", TextView.class);
    tvShowOpenAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_cover, "field 'view_cover' and method 'onClickEvent'");
    // view_cover is declared as a plain View, so no cast is needed.
    target.view_cover = view;
    viewCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // The panel and the list get no click listener here; group clicks on elv are handled by the
    // listener set in dealLogicAfterInitView.
    target.ll_showOpenArea = Utils.findRequiredViewAsType(source, R.id.ll_showOpenArea, "field 'll_showOpenArea'", LinearLayout.class);
    target.elv = Utils.findRequiredViewAsType(source, R.id.elv, "field 'elv'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.iv_agree, "field 'iv_agree' and method 'onClickEvent'");
    target.iv_agree = Utils.castView(view, R.id.iv_agree, "field 'iv_agree'", ImageView.class);
    ivAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing, because target was nulled by
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's bound fields are all null, so no code may touch them once unbind
    // has returned.
    target.iv_back = null;
    target.iv_eye = null;
    target.iv_close = null;
    target.iv_customerService = null;
    target.et_phone = null;
    target.et_code = null;
    target.et_password = null;
    target.et_recommendMobile = null;
    target.btn_code = null;
    target.btn_submit = null;
    target.tv_agreement = null;
    target.tv_privacyPolicy = null;
    target.tv_showOpenArea = null;
    target.view_cover = null;
    target.ll_showOpenArea = null;
    target.elv = null;
    target.iv_agree = null;

    // Each anonymous listener captures target, so detaching it stops the views from keeping the
    // activity reachable; the clickable views here are then dropped as well.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivEyeView.setOnClickListener(null);
    ivEyeView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivCustomerServiceView.setOnClickListener(null);
    ivCustomerServiceView = null;
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvPrivacyPolicyView.setOnClickListener(null);
    tvPrivacyPolicyView = null;
    tvShowOpenAreaView.setOnClickListener(null);
    tvShowOpenAreaView = null;
    viewCoverView.setOnClickListener(null);
    viewCoverView = null;
    ivAgreeView.setOnClickListener(null);
    ivAgreeView = null;
  }
}
