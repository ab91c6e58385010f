/*
 * Getter-only holder for one house in the personal centre; PropertyResponse has a nested class
 * with the same simple name, so imports must pick the right one.
 */
package com.garrilix.main.mine.response;

/**
 * One of my houses in the personal centre (app/statistics/queryPersonCenter).
 */
public class HouseListBean {

    private String id;
    private String communityName;
    private String area;
    private String floorNo;
    private String currentPriceWan;

    public String getId() {
        return id;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getArea() {
        return area;
    }

    public String getFloorNo() {
        return floorNo;
    }

    public String getCurrentPriceWan() {
        return currentPriceWan;
    }
}
