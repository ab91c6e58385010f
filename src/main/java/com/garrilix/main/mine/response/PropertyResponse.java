package com.garrilix.main.mine.response;

import com.wellerel.library.house.BaseHouseListBean;

import java.util.List;

/**
 * Answer of app/house/queryProperty: my houses, their total value and its change against last
 * month (万).
 */
public class PropertyResponse {

    private String totalPropertyWan;
    private String aboveLastMonthWan;
    private List<HouseListBean> houseList;

    public String getTotalPropertyWan() {
        return totalPropertyWan;
    }

    public String getAboveLastMonthWan() {
        return aboveLastMonthWan;
    }

    public List<HouseListBean> getHouseList() {
        return houseList;
    }

    /**
     * One of my houses (priceYuan its value); saleFlag is set once it is on sale. The swap planner
     * offers it for sale among its BaseHouseListBean.
     */
    public static class HouseListBean extends BaseHouseListBean {
        private String communityId;
        private String currentPriceWan;
        private boolean saleFlag;

        public String getCommunityId() {
            return communityId;
        }

        public String getCurrentPriceWan() {
            return currentPriceWan;
        }

        public boolean isSaleFlag() {
            return saleFlag;
        }
    }
}
