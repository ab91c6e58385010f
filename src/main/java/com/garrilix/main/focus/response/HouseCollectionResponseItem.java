/*
 * Pairs a collection record's id and creation time with the collected house, which is given as the
 * shared BaseHouseListBean type.
 */
package com.garrilix.main.focus.response;

import com.wellerel.library.house.BaseHouseListBean;

/**
 * 收藏记录: one collected house.
 */
public class HouseCollectionResponseItem {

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
