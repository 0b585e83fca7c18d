/*
 * Binds a list of JPush IM conversations to chat-list rows, each showing the peer or group name,
 * last-message time, a preview of the latest message, the avatar, an unread badge and @-mention
 * labels. getView inflates a row once, caches its views in a ViewHolder stored as the row's tag,
 * and applies the shared typeface. setData then refills the fields from the conversation at that
 * position on every call, for new and recycled rows alike. Mention labels are read from group-ID
 * lists held statically on MyApplication, so a row reflects whatever those lists contain at bind
 * time.
 */
package com.lanbevio.hezhong.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.UserInfo;

import com.squareup.picasso.Picasso;
import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.activity.MyApplication;
import com.lanbevio.hezhong.utili.FontUtils;
import com.lanbevio.hezhong.utili.TimeUtils;

import java.util.List;

public class ConversationListAdapter extends BaseAdapter {

    /**
     * Backing list held by reference; getCount and getItem read it directly, so changes made by
     * the owner appear once the list view refreshes.
     */
    private List<Conversation> list;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Loaded once in the constructor and applied to each text view only when a row is first
     * inflated, not on every rebind.
     */
    private Typeface tf;

    public ConversationListAdapter(Context context, List<Conversation> list) {
        this.context = context;
        this.list = list;
        this.tf = FontUtils.GetFounderLantingXihei(context);
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply the position, so ids shift when items are inserted or removed.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Only a freshly inflated row looks up its views and sets fonts; a recycled row reuses the
        // holder kept in its tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_message_list, null);
            viewHolder.tv_target = (TextView) view.findViewById(R.id.tv_target);
            viewHolder.tv_target.setTypeface(tf);
            viewHolder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            viewHolder.tv_time.setTypeface(tf);
            viewHolder.tv_lastMsg = (TextView) view.findViewById(R.id.tv_lastMsg);
            viewHolder.tv_lastMsg.setTypeface(tf);
            viewHolder.tv_unReadCount = (TextView) view.findViewById(R.id.tv_unReadCount);
            viewHolder.tv_unReadCount.setTypeface(tf);
            viewHolder.tv_atMe = (TextView) view.findViewById(R.id.tv_atMe);
            viewHolder.tv_atMe.setTypeface(tf);
            viewHolder.tv_atAll = (TextView) view.findViewById(R.id.tv_atAll);
            viewHolder.tv_atAll.setTypeface(tf);
            viewHolder.iv_avatar = (ImageView) view.findViewById(R.id.iv_avatar);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        setData(viewHolder, position);
        return view;
    }

    private void setData(final ViewHolder holder, int position) {
        Conversation conversation = list.get(position);
        // Uses the last message date of the conversation, formatted as month/day and 24-hour time.
        holder.tv_time.setText(TimeUtils.longToString(conversation.getLastMsgDate(), "MM/dd HH:mm"));
        // A recycled row may still show another conversation's labels.
        holder.tv_atAll.setVisibility(View.GONE);
        holder.tv_atMe.setVisibility(View.GONE);
        // Any exception in the rest of binding is caught and logged, which stops binding at that
        // step, so the fields set after it keep what the recycled row showed before.
        try {
            // Stays empty when there is no latest message or its content type has no case below,
            // so the preview text is cleared rather than left from a previous row.
            String lastContent = "";
            if (conversation.getLatestMessage() != null) {
                ContentType lastType = conversation.getLatestMessage().getContentType();
                switch (lastType) {
                    case text:
                        // Mention labels apply only to group text messages, and @all takes
                        // precedence: a group whose ID is in both lists shows only the @all label.
                        if (conversation.getType().equals(ConversationType.group)) {
                            GroupInfo groupInfo = (GroupInfo) conversation.getTargetInfo();
                            if (MyApplication.hasAtAllList.contains(groupInfo.getGroupID()))
                                holder.tv_atAll.setVisibility(View.VISIBLE);
                            else if (MyApplication.hasAtMeList.contains(groupInfo.getGroupID()))
                                holder.tv_atMe.setVisibility(View.VISIBLE);
                        }
                        lastContent = conversation.getLatestText();
                        break;
                    case image:
                        lastContent = "[图片]";
                        break;
                    case voice:
                        lastContent = "[语音]";
                        break;
                    case video:
                        lastContent = "[小视频]";
                        break;
                    case location:
                        lastContent = "[地址]";
                        break;
                    case file:
                        lastContent = "[文件]";
                        break;
                    case eventNotification:
                        lastContent = "系统消息:[群组消息]";
                        break;
                    case unknown:
                        lastContent = "[未知类型消息]";
                        break;
                }
            }
            holder.tv_lastMsg.setText(lastContent);

            // Loads the conversation's avatar file when present; otherwise Picasso shows the
            // launcher icon in its place.
            if (conversation.getAvatarFile() != null) {
                Picasso.with(context).load(conversation.getAvatarFile()).into(holder.iv_avatar);
            } else {
                Picasso.with(context).load(R.mipmap.ic_launcher).into(holder.iv_avatar);
            }

            // The badge is shown with the count only when it is above zero, and hidden otherwise
            // so a recycled row loses an old count.
            if (conversation.getUnReadMsgCnt() > 0) {
                holder.tv_unReadCount.setVisibility(View.VISIBLE);
                holder.tv_unReadCount.setText(conversation.getUnReadMsgCnt() + "");
            } else
                holder.tv_unReadCount.setVisibility(View.GONE);

            // Target info is cast according to conversation type: nickname for a single chat,
            // group name for a group; any other type leaves the title unchanged.
            if (conversation.getType().equals(ConversationType.single)) {
                UserInfo userInfo = (UserInfo) conversation.getTargetInfo();
                holder.tv_target.setText(userInfo.getNickname());
            } else if (conversation.getType().equals(ConversationType.group)) {
                GroupInfo groupInfo = (GroupInfo) conversation.getTargetInfo();
                holder.tv_target.setText(groupInfo.getGroupName());
            }

        } catch (Exception ex) {
            Log.i("GetConversationList", ex.getMessage());
        }
    }

    /**
     * Caches a row's looked-up views so recycled rows skip findViewById.
     */
    private class ViewHolder {
        private TextView tv_target, tv_lastMsg, tv_time, tv_unReadCount, tv_atMe, tv_atAll;
        private ImageView iv_avatar;
    }
}
