/*
 * Binds a MessageDetailActivity to its back icon and its ProgressWebView. The constructor finds
 * both by id, stores them in iv_back and wv, and sends back-icon taps to onClickEvent. unbind
 * clears both fields and the listener, and throws if called twice.
 */
package com.lanbevio.hezhong.activity.Message;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.widgets.ProgressWebView;

public class MessageDetailActivity_ViewBinding implements Unbinder {
  private MessageDetailActivity target;

  private View ivBackView;

  public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
    // Searching from the decor view needs setContentView to have been called first.
    this(target, target.getWindow().getDecorView());
  }

  public MessageDetailActivity_ViewBinding(final MessageDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    // castView throws if the view under iv_back is not an ImageView.
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", ProgressWebView.class);
  }

  @Override
  public void unbind() {
    MessageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    // After this the activity's wv is null, so any code that still uses the web view must run
    // before unbind.
    target.wv = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
