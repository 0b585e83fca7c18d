/*
 * Horizontal input bar built in code, made of an EditText with a hint and a send button. Both are
 * exposed through getters so the owning activity wires the send action itself.
 */
package com.lanbevio.hezhong.activity.JMessage.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 聊天输入栏：输入框和发送按钮
 */
public class XhsEmoticonsKeyBoard extends LinearLayout {

    private final EditText etChat;
    private final Button btnSend;

    public XhsEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        etChat = new EditText(context);
        etChat.setHint("请输入消息");
        // Zero width with weight 1 lets the field take all the width the button leaves.
        addView(etChat, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        btnSend = new Button(context);
        btnSend.setText("发送");
        addView(btnSend);
    }

    public EditText getEtChat() {
        return etChat;
    }

    public Button getBtnSend() {
        return btnSend;
    }
}
