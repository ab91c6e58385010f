package com.garrilix.main.home.request;

import com.garrilix.base.base.BaseRequest;

/**
 * 推荐小区请求: the city (area code) and the kind of recommendation, e.g. TRANSPORTATION.
 */
public class CommunityRecommendRequest extends BaseRequest {

    private String cityAreaCode;
    private String type;

    public String getCityAreaCode() {
        return cityAreaCode;
    }

    public void setCityAreaCode(String cityAreaCode) {
        this.cityAreaCode = cityAreaCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
