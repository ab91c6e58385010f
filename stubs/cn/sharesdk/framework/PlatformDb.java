package cn.sharesdk.framework;

/**
 * Stand-in for ShareSDK (cn.sharesdk, not served by any registry here): the account a platform
 * is signed in with. Without the real SDK no sign-in happens, so it stays empty.
 */
public class PlatformDb {

    private String userId;
    private String userName;
    private String userIcon;
    private String userGender;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserGender() {
        return userGender;
    }

    boolean isValid() {
        return userId != null;
    }

    void removeAccount() {
        userId = null;
        userName = null;
        userIcon = null;
        userGender = null;
    }
}
