package com.lanbevio.hezhong.activity.Chat;

import android.graphics.Color;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.activity.BaseActivity;
import com.lanbevio.hezhong.activity.JMessage.ChatView;
import com.lanbevio.hezhong.activity.JMessage.keyboard.XhsEmoticonsKeyBoard;
import com.lanbevio.hezhong.activity.JMessage.listview.DropDownListView;
import com.lanbevio.hezhong.utili.StatusBarUtil;

/**
 * 聊天页：点击聊天通知时打开。消息服务不提供会话，页面为空会话，发送时提示暂无会话
 */
public class ChatActivity extends BaseActivity {

    @BindView(R.id.lv_chat)
    DropDownListView lvChat;
    @BindView(R.id.ek_bar)
    XhsEmoticonsKeyBoard ekBar;
    @BindView(R.id.chat_view)
    ChatView mChatView;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#F5F5F5"));
        StatusBarUtil.setStatusBarDarkTheme(this, true);
    }

    @Override
    public void initView() {
        ekBar.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast("暂无会话");
            }
        });
    }

    @Override
    public void dealLogicAfterInitView() {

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
