/*
 * Holds the detail that QuerySellDetailListPresenter passes to
 * ISellHouseDetailView.sellingHouseDetail. All values are read-only strings, and each count comes
 * with its unit in a separate field, for example browseCountUnit with browseUnit.
 */
package com.garrilix.main.mine.response;

import java.util.List;

/**
 * 在售房源详情：房源概况、浏览和带看次数、状态及正在售卖它的中介
 */
public class SellDetailListResponse {

    private String communityName;
    private String areaDesc;
    private String priceWan;
    private String browseCountUnit;
    private String browseUnit;
    private String houseViewCountUnit;
    private String houseViewUnit;
    /**
     * HANG 上架、NODISTURB 免打扰、REMOVED 下架
     */
    private String recordState;
    /**
     * orgList has no null guard, so a detail with no agents can give null rather than an empty
     * list.
     */
    private List<AgentListBean> orgList;

    public String getCommunityName() {
        return communityName;
    }

    public String getAreaDesc() {
        return areaDesc;
    }

    public String getPriceWan() {
        return priceWan;
    }

    public String getBrowseCountUnit() {
        return browseCountUnit;
    }

    public String getBrowseUnit() {
        return browseUnit;
    }

    public String getHouseViewCountUnit() {
        return houseViewCountUnit;
    }

    public String getHouseViewUnit() {
        return houseViewUnit;
    }

    public String getRecordState() {
        return recordState;
    }

    public List<AgentListBean> getOrgList() {
        return orgList;
    }
}
