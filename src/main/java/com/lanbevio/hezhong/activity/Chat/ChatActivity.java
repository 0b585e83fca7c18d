/*
 * Chat screen that shows the text messages of the first conversation returned by JMessageClient.
 * The user types through the XhsEmoticonsKeyBoard input bar. The conversation is picked once,
 * before the views are wired. showMessages rebuilds the shared texts list from that conversation
 * and refreshes the ArrayAdapter wrapping it. With no conversation, sending and the at-me button
 * only show a toast.
 */
package com.lanbevio.hezhong.activity.Chat;

import android.graphics.Color;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.activity.BaseActivity;
import com.lanbevio.hezhong.activity.JMessage.ChatView;
import com.lanbevio.hezhong.activity.JMessage.keyboard.XhsEmoticonsKeyBoard;
import com.lanbevio.hezhong.activity.JMessage.listview.DropDownListView;
import com.lanbevio.hezhong.utili.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天页：点击聊天通知时打开（不带会话），显示最近有消息的会话，可发送文字；没有会话时提示暂无会话
 */
public class ChatActivity extends BaseActivity {

    @BindView(R.id.lv_chat)
    DropDownListView lvChat;
    @BindView(R.id.ek_bar)
    XhsEmoticonsKeyBoard ekBar;
    @BindView(R.id.chat_view)
    ChatView mChatView;

    private Conversation conversation;
    /**
     * Backing list of the adapter; it is cleared and refilled in place, so the adapter sees
     * changes without being recreated.
     */
    private final List<String> texts = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#F5F5F5"));
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        List<Conversation> conversations = JMessageClient.getConversationList();
        // An empty list leaves conversation null, and every later step checks for that before use.
        conversation = conversations.isEmpty() ? null : conversations.get(0);
    }

    @Override
    public void initView() {
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, texts);
        lvChat.setAdapter(adapter);
        ekBar.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so whitespace-only input counts as empty and is ignored without a
                // message.
                String text = ekBar.getEtChat().getText().toString().trim();
                if (conversation == null) {
                    showToast("暂无会话");
                } else if (!text.isEmpty()) {
                    // After the message is created, the field is cleared and the whole list is
                    // rebuilt from the conversation.
                    conversation.createSendTextMessage(text);
                    ekBar.getEtChat().setText("");
                    showMessages();
                }
            }
        });
    }

    @Override
    public void dealLogicAfterInitView() {
        // The title and messages load only when a conversation was found; otherwise the list stays
        // empty.
        if (conversation != null) {
            ((TextView) findViewById(R.id.tv_title)).setText(conversation.getTitle());
            showMessages();
        }
    }

    private void showMessages() {
        texts.clear();
        for (Message message : conversation.getAllMessage()) {
            // Only text content is listed; messages of any other content type are skipped.
            if (message.getContentType() == ContentType.text) {
                texts.add(((TextContent) message.getContent()).getText());
            }
        }
        adapter.notifyDataSetChanged();
        // Scrolls to the last text, e.g. index 2 when three texts were collected.
        lvChat.setSelection(texts.size() - 1);
    }

    @Override
    @OnClick({R.id.jmui_return_btn, R.id.jmui_at_me_btn})
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.jmui_return_btn:
                finish();
                break;
            case R.id.jmui_at_me_btn:
                showToast("暂无会话");
                break;
        }
    }
}
