package com.garrilix.main.mine.response;

/**
 * The login answer kept in SP "sp.key.login.response", as the mine page reads it.
 */
public class LoginResponse {

    private String nick_name;
    private String avatar;

    public String getNick_name() {
        return nick_name;
    }

    public String getAvatar() {
        return avatar;
    }
}
