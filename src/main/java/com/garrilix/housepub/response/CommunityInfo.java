/*
 * Read-only through getters: the community's id and name, plus its valuation price, which is kept
 * as a string.
 */
package com.garrilix.housepub.response;

/**
 * 搜索页选中的小区，以 JSON 随 VALUE_OF_COMMUNITY_INFO 事件传回
 */
public class CommunityInfo {

    private String id;
    private String communityName;
    private String valuatePrice;

    public String getId() {
        return id;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getValuatePrice() {
        return valuatePrice;
    }
}
