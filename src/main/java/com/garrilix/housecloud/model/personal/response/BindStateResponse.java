package com.garrilix.housecloud.model.personal.response;

/**
 * One entry of app/thirdPartyAccount/isBindThirdAccount: whether the user's account on a platform
 * (e.g. "WX") is bound, and the binding id that unBind takes.
 */
public class BindStateResponse {
    private String id;
    private String platform;
    private boolean isBind;

    public String getId() {
        return id;
    }

    public String getPlatform() {
        return platform;
    }

    public boolean isIsBind() {
        return isBind;
    }
}
