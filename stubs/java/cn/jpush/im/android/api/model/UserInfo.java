// Stand-in for the JMessage messaging service (not rebuilt): a signed-in or peer user.
package cn.jpush.im.android.api.model;

public class UserInfo {
    private final String nickname;

    public UserInfo(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }
}
