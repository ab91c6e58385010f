package com.garrilix.main.home.response;

import com.wellerel.library.house.BaseHouseListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the recommended-house feed (app/index/queryIndexList), or the houses recommended
 * beside a house (附近好房).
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

    /**
     * Never null: no recommendation gives an empty list.
     */
    public List<BaseHouseListBean> getRows() {
        if (rows == null) {
            rows = new ArrayList<>();
        }
        return rows;
    }
}
