package com.garrilix.main.focus.response;

import com.wellerel.library.house.BaseHouseListBean;

/**
 * 浏览记录: one viewed house and when it was last viewed.
 */
public class HouseBrowseResponseItem {

    private String id;
    private String createTime;
    private BaseHouseListBean houseResource;

    public String getId() {
        return id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public BaseHouseListBean getHouseResource() {
        return houseResource;
    }
}
