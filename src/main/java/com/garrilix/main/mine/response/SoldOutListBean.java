/*
 * Getter-only row for one of my selling houses. It is close to SellDetailListResponse but carries
 * its own id, and its count pairs are named differently: viewNumUnit with viewUnit, and
 * watchCountUnit with watchUnit. recordState stays a plain String.
 */
package com.garrilix.main.mine.response;

/**
 * 我在售的一套房源
 */
public class SoldOutListBean {

    private String id;
    private String communityName;
    private String areaDesc;
    private String priceWan;
    private String recordState;
    private String viewNumUnit;
    private String viewUnit;
    private String watchCountUnit;
    private String watchUnit;

    public String getId() {
        return id;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getAreaDesc() {
        return areaDesc;
    }

    public String getPriceWan() {
        return priceWan;
    }

    public String getRecordState() {
        return recordState;
    }

    public String getViewNumUnit() {
        return viewNumUnit;
    }

    public String getViewUnit() {
        return viewUnit;
    }

    public String getWatchCountUnit() {
        return watchCountUnit;
    }

    public String getWatchUnit() {
        return watchUnit;
    }
}
