/*
 * Getter-only result of a house valuation. Every figure is a String, so totalPrice and price must
 * be parsed before any arithmetic. Both communityState and greenRate are paired with a Desc field,
 * which holds a description of that value.
 */
package com.garrilix.main.user_center.response;

/**
 * 估价结果：总价(万)、单价(元/m²)、面积和户型，以及小区的状况和绿化
 */
public class AppraisementHouseResponse {

    private String communityName;
    private String totalPrice;
    private String price;
    private String area;
    private String houseHoldType;
    private String communityState;
    private String communityStateDesc;
    private String greenRate;
    private String greenRateDesc;

    public String getCommunityName() {
        return communityName;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getPrice() {
        return price;
    }

    public String getArea() {
        return area;
    }

    public String getHouseHoldType() {
        return houseHoldType;
    }

    public String getCommunityState() {
        return communityState;
    }

    public String getCommunityStateDesc() {
        return communityStateDesc;
    }

    public String getGreenRate() {
        return greenRate;
    }

    public String getGreenRateDesc() {
        return greenRateDesc;
    }
}
