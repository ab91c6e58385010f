package com.garrilix.search.net.response;

import com.wellerel.library.house.BaseHouseListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 小区基本信息: the community's name, place and unit price, its houses on sale and, when it has
 * none, houses recommended instead. msg is set only on the app side, to carry an error.
 */
public class CommunityInfoResponse {

    private String communityId;
    private String name;
    private String areaName;
    private String address;
    private String propertyTypeDesc;
    /**
     * 均价 in fen; null when the community has no price.
     */
    private String price;
    private String priceYuan;
    private List<BaseHouseListBean> houseResources;
    private List<BaseHouseListBean> recommendResources;
    private String msg;

    public CommunityInfoResponse() {
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getName() {
        return name;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAddress() {
        return address;
    }

    public String getPropertyTypeDesc() {
        return propertyTypeDesc;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceYuan() {
        return priceYuan;
    }

    public List<BaseHouseListBean> getHouseResources() {
        return houseResources;
    }

    public void setHouseResources(List<BaseHouseListBean> houseResources) {
        this.houseResources = houseResources;
    }

    /**
     * Never null, so the recommendation list can be shown as is.
     */
    public List<BaseHouseListBean> getRecommendResources() {
        if (recommendResources == null) {
            recommendResources = new ArrayList<>();
        }
        return recommendResources;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
