// Stand-in for the JMessage messaging service (not rebuilt): one-to-one or group conversation.
package cn.jpush.im.android.api.enums;

public enum ConversationType {
    single, group
}
