/*
 * Carries one token request, with setters for the fields the login screens fill in and getters for
 * every field; because it is Serializable, a filled request can travel in an Intent or a Bundle.
 */
package com.garrilix.housecloud.model.login.request;

import java.io.Serializable;

/**
 * Parameters of app/oauth/token. grant_type selects the way in: PHONE (phone + smsCode),
 * PASSWORD (account + MD5 password) or WX (third-party account, with phone + smsCode to bind).
 */
public class LoginRequest implements Serializable {
    private String account;
    private String accountType;
    private String avatar;
    private String grant_type;
    private String login_type;
    private String nickName;
    private String password;
    private String phone;
    private String platformType;
    private String refresh_token;
    /**
     * An int, so it reads 0 when it is never set.
     */
    private int sex;
    private String smsCode;
    private String smsCodeType;
    private String thirdAccountId;

    /**
     * Clears every field, so a switch between login ways starts from an empty request.
     */
    public void reset() {
        // Every field goes back to its default, with sex set to 0, so no phone, code, password or
        // third-party id from an earlier login way carries into the next request.
        account = null;
        accountType = null;
        avatar = null;
        grant_type = null;
        login_type = null;
        nickName = null;
        password = null;
        phone = null;
        platformType = null;
        refresh_token = null;
        sex = 0;
        smsCode = null;
        smsCodeType = null;
        thirdAccountId = null;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * Read-only here, like login_type, platformType and refresh_token: reset is the only shown
     * code that writes them.
     */
    public String getAccountType() {
        return accountType;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGrant_type() {
        return grant_type;
    }

    public void setGrant_type(String grant_type) {
        this.grant_type = grant_type;
    }

    public String getLogin_type() {
        return login_type;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPlatformType() {
        return platformType;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getSmsCodeType() {
        return smsCodeType;
    }

    public void setSmsCodeType(String smsCodeType) {
        this.smsCodeType = smsCodeType;
    }

    public String getThirdAccountId() {
        return thirdAccountId;
    }

    public void setThirdAccountId(String thirdAccountId) {
        this.thirdAccountId = thirdAccountId;
    }
}
