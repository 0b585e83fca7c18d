// Stand-in for the JMessage messaging service (not rebuilt): a conversation holding its messages in memory.
package cn.jpush.im.android.api.model;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;

public class Conversation {
    private final ConversationType type;
    private final Object targetInfo;
    private final File avatarFile;
    private final List<Message> messages = new ArrayList<>();
    private int unReadMsgCnt;

    /** targetInfo is a UserInfo for a single conversation, a GroupInfo for a group. */
    public Conversation(ConversationType type, Object targetInfo, File avatarFile) {
        this.type = type;
        this.targetInfo = targetInfo;
        this.avatarFile = avatarFile;
    }

    /** A message received, unread until the conversation is opened. */
    public void addMessage(Message message) {
        messages.add(message);
        unReadMsgCnt++;
    }

    /** A text message of the signed-in user, added to the conversation (there is no service to send it to). */
    public Message createSendTextMessage(String text) {
        Message message = new Message(ContentType.text, text);
        messages.add(message);
        return message;
    }

    /** The messages, oldest first. */
    public List<Message> getAllMessage() {
        return new ArrayList<>(messages);
    }

    public Message getLatestMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public long getLastMsgDate() {
        Message latest = getLatestMessage();
        return latest == null ? 0 : latest.createTime;
    }

    public String getLatestText() {
        Message latest = getLatestMessage();
        return latest != null && latest.contentType == ContentType.text ? latest.text : "";
    }

    public ConversationType getType() {
        return type;
    }

    /** The peer's nickname, or the group's name. */
    public String getTitle() {
        return targetInfo instanceof GroupInfo ? ((GroupInfo) targetInfo).getGroupName() : ((UserInfo) targetInfo).getNickname();
    }

    public Object getTargetInfo() {
        return targetInfo;
    }

    public File getAvatarFile() {
        return avatarFile;
    }

    public int getUnReadMsgCnt() {
        return unReadMsgCnt;
    }
}
