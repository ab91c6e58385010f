package com.garrilix.housecloud.model.house.response;

import com.wellerel.library.house.BaseHouseListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近好房: the houses recommended beside a house.
 */
public class HouseRecommendResponse {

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
