// Stand-in for the JMessage messaging service (not rebuilt): kinds of message content.
package cn.jpush.im.android.api.enums;

public enum ContentType {
    text, image, voice, video, location, file, eventNotification, unknown
}
