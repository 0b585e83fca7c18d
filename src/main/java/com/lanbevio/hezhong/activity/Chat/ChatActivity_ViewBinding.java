/*
 * Connects a ChatActivity to its views. The constructor looks up the chat list, the emoticon
 * keyboard and the chat view under a root view and stores them in the activity's fields. It also
 * sends clicks on the return and at-me buttons to the activity's onClickEvent. unbind undoes all
 * of this and can be called only once.
 */
package com.lanbevio.hezhong.activity.Chat;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.activity.JMessage.ChatView;
import com.lanbevio.hezhong.activity.JMessage.keyboard.XhsEmoticonsKeyBoard;
import com.lanbevio.hezhong.activity.JMessage.listview.DropDownListView;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  private View jmuiReturnBtnView;

  private View jmuiAtMeBtnView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    target.lvChat = Utils.findRequiredViewAsType(source, R.id.lv_chat, "field 'lvChat'", DropDownListView.class);
    target.ekBar = Utils.findRequiredViewAsType(source, R.id.ek_bar, "field 'ekBar'", XhsEmoticonsKeyBoard.class);
    target.mChatView = Utils.findRequiredViewAsType(source, R.id.chat_view, "field 'mChatView'", ChatView.class);
    // The button views are kept in private fields only so unbind can detach their listeners; the
    // activity has no field for them.
    view = Utils.findRequiredView(source, R.id.jmui_return_btn, "method 'onClickEvent'");
    jmuiReturnBtnView = view;
    // Both buttons share one handler, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jmui_at_me_btn, "method 'onClickEvent'");
    jmuiAtMeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChatActivity target = this.target;
    // A second call finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvChat = null;
    target.ekBar = null;
    target.mChatView = null;

    jmuiReturnBtnView.setOnClickListener(null);
    jmuiReturnBtnView = null;
    jmuiAtMeBtnView.setOnClickListener(null);
    jmuiAtMeBtnView = null;
  }
}
