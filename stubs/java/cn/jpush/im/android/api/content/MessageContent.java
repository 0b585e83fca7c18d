// Stand-in for the JMessage messaging service (not rebuilt): what a message carries.
package cn.jpush.im.android.api.content;

public abstract class MessageContent {
}
