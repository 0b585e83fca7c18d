// Stand-in for the JMessage messaging service (not rebuilt): one message of a conversation.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;

public class Message {
    final ContentType contentType;
    final String text;
    final long createTime = System.currentTimeMillis();

    /** text is the message's words for ContentType.text, else null. */
    public Message(ContentType contentType, String text) {
        this.contentType = contentType;
        this.text = text;
    }

    public ContentType getContentType() {
        return contentType;
    }

    /** A TextContent for a text message, else null. */
    public MessageContent getContent() {
        return contentType == ContentType.text ? new TextContent(text) : null;
    }
}
