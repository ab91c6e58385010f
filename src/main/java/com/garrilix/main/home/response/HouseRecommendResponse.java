package com.garrilix.main.home.response;

import com.wellerel.library.house.BaseHouseListBean;

import java.util.List;

/**
 * One page of the recommended-house feed (app/index/queryIndexList).
 */
public class HouseRecommendResponse {

    private int pageIndex;
    private boolean hasNext;
    private List<BaseHouseListBean> rows;

    public int getPageIndex() {
        return pageIndex;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public List<BaseHouseListBean> getRows() {
        return rows;
    }
}
