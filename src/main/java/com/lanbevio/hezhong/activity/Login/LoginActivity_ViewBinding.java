/*
 * Connects LoginActivity's annotated fields to the views in its layout and routes the four
 * clickable views to its onClickEvent. The constructor fills each field by id and keeps a
 * reference to each clickable view so that unbind can later detach its listener and null every
 * field.
 */
package com.lanbevio.hezhong.activity.Login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbevio.hezhong.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131363021;

  private View view2131362993;

  private View view2131361984;

  private View view2131361979;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.tv_welcome = Utils.findRequiredViewAsType(source, R.id.tv_welcome, "field 'tv_welcome'", TextView.class);
    // The required lookups throw if the id is missing from the layout, so a renamed or removed
    // view fails at bind time rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.tv_forgetPassword, "field 'tv_forgetPassword' and method 'onClickEvent'");
    target.tv_forgetPassword = Utils.castView(view, R.id.tv_forgetPassword, "field 'tv_forgetPassword'", TextView.class);
    view2131363021 = view;
    // The debouncing listener filters rapid repeated clicks before forwarding the view to
    // onClickEvent, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customerService, "field 'tv_customerService' and method 'onClickEvent'");
    target.tv_customerService = Utils.castView(view, R.id.tv_customerService, "field 'tv_customerService'", TextView.class);
    view2131362993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClickEvent'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    view2131361979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btn_register' and method 'onClickEvent'");
    target.btn_register = Utils.castView(view, R.id.btn_register, "field 'btn_register'", Button.class);
    view2131361984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of touching fields that
    // were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_welcome = null;
    target.tv_forgetPassword = null;
    target.tv_customerService = null;
    target.et_phone = null;
    target.et_password = null;
    target.btn_login = null;
    target.btn_register = null;

    // Detaching each listener lets the views stop holding the listeners that reference the
    // activity.
    view2131363021.setOnClickListener(null);
    view2131363021 = null;
    view2131362993.setOnClickListener(null);
    view2131362993 = null;
    view2131361979.setOnClickListener(null);
    view2131361979 = null;
    view2131361984.setOnClickListener(null);
    view2131361984 = null;
  }
}
