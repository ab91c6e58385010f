/*
 * Getter-only profile of the logged-in user; realFlag here is a boolean, unlike the int realFlag
 * of QueryIntentionOrderResponse rows.
 */
package com.garrilix.main.user_center.response;

/**
 * The logged-in user's profile (app/sysUser/user-message).
 */
public class PersonInfoResponse {

    private String id;
    private String name;
    private String realName;
    private String phone;
    private String avatar;
    private boolean realFlag;
    private String hotUrl;
    /**
     * Unread system messages, sent as text.
     */
    private String unViewCount;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRealName() {
        return realName;
    }

    public String getPhone() {
        return phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isRealFlag() {
        return realFlag;
    }

    public String getHotUrl() {
        return hotUrl;
    }

    /**
     * Returns the count as text, so callers must parse it, and handle null or non-numeric text,
     * before using it as a number.
     */
    public String getUnViewCount() {
        return unViewCount;
    }
}
