package com.garrilix.housecloud.model.personal.response;

/**
 * Answer of app/certify/token: the token that starts real-person verification, and the ids the
 * verification result is reported back with.
 */
public class AlibabaTokenResponse {
    private String bizId;
    private String token;
    private String userId;

    public String getBizId() {
        return bizId;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
