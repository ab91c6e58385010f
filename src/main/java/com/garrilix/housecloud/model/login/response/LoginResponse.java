package com.garrilix.housecloud.model.login.response;

/**
 * Answer of app/oauth/token. The JSON text is kept in SPUtil under sp.key.login.response.
 */
public class LoginResponse {
    private String access_token;
    private String account;
    private String avatar;
    private boolean firstLogin;
    private boolean haveBindPhone;

    public String getAccess_token() {
        return access_token;
    }

    public String getAccount() {
        return account;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * True when this login created the account; the login screen then offers to set a password.
     */
    public boolean isFirstLogin() {
        return firstLogin;
    }

    /**
     * False for a third-party account that has no phone yet; the login screen then asks for one.
     */
    public boolean isHaveBindPhone() {
        return haveBindPhone;
    }
}
