// Stand-in for the JMessage messaging service (not rebuilt): a message notification was tapped (only its type is used).
package cn.jpush.im.android.api.event;

public class NotificationClickEvent {
}
