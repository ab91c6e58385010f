/*
 * The fields are read-only through getters. The address is split into community, building, unit
 * and house number, and communityId identifies the community that communityName names.
 */
package com.garrilix.housecloud.model.replacement.response;

/**
 * 一套房屋的登记信息：所在小区和楼栋、单元、门牌及业主称呼
 */
public class HouseResourceResponse {

    /**
     * This house's own id, separate from communityId.
     */
    private String id;
    private String communityId;
    private String communityName;
    private String buildNo;
    private String unitNo;
    private String houseNo;
    private String ownerName;

    public String getId() {
        return id;
    }

    public String getCommunityId() {
        return communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getBuildNo() {
        return buildNo;
    }

    public String getUnitNo() {
        return unitNo;
    }

    public String getHouseNo() {
        return houseNo;
    }

    public String getOwnerName() {
        return ownerName;
    }
}
