/*
 * Plain RelativeLayout subclass for the chat message area; only the XML-inflation constructor
 * exists.
 */
package com.lanbevio.hezhong.activity.JMessage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 聊天页的消息区域
 */
public class ChatView extends RelativeLayout {

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
