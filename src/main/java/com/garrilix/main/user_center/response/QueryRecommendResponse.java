package com.garrilix.main.user_center.response;

import com.wellerel.library.house.BaseHouseListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐房源: the houses recommended from the user's favourites.
 */
public class QueryRecommendResponse {

    private List<BaseHouseListBean> rows;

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
