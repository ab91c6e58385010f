package com.garrilix.search.net.response;

/**
 * 小区搜索结果 / 搜索记录: one community as the fuzzy search and the server's search records give
 * it. Picked in the publish form, it goes back as JSON (id, communityName, valuatePrice).
 */
public class SearchHistoryResponse {

    private String id;
    private String communityName;
    private String areaName;
    private String shoppingDistrictName;
    /**
     * 小区参考价 (元/m²), read by the form the community is picked for.
     */
    private String valuatePrice;

    public String getId() {
        return id;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getShoppingDistrictName() {
        return shoppingDistrictName;
    }
}
