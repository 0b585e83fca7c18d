// Stand-in for the JMessage messaging service (not rebuilt): the answer to a call, 0 meaning success.
package cn.jpush.im.api;

public abstract class BasicCallback {
    public abstract void gotResult(int responseCode, String responseMessage);
}
