/*
 * Body of the third-party bind call, filled in field by field through setters; any field that is
 * not set stays null.
 */
package com.garrilix.housecloud.model.personal.request;

/**
 * Parameters of app/thirdPartyAccount/bind: the third-party account to bind to the logged-in user.
 */
public class BindRequest {
    private String accountType;
    private String avatar;
    private String nickName;
    private String platformType;
    /**
     * Integer rather than int, so the value can be absent.
     */
    private Integer sex;
    private String thirdAccountId;

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPlatformType() {
        return platformType;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public Integer getSex() {
        return sex;
    }

    public String getThirdAccountId() {
        return thirdAccountId;
    }

    public void setThirdAccountId(String thirdAccountId) {
        this.thirdAccountId = thirdAccountId;
    }
}
