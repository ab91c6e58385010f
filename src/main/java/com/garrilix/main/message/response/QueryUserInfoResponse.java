package com.garrilix.main.message.response;

/**
 * 聊天对象的用户信息: the user behind an IM account (the account is the user's phone).
 */
public class QueryUserInfoResponse {

    private String phone;
    private String name;
    private String avatar;

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
