package com.garrilix.main.mine.response;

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
     * One of my houses; saleFlag is set once it is on sale.
     */
    public static class HouseListBean {
        private String id;
        private String communityId;
        private String communityName;
        private String area;
        private String currentPriceWan;
        private boolean saleFlag;

        public String getId() {
            return id;
        }

        public String getCommunityId() {
            return communityId;
        }

        public String getCommunityName() {
            return communityName;
        }

        public String getArea() {
            return area;
        }

        public String getCurrentPriceWan() {
            return currentPriceWan;
        }

        public boolean isSaleFlag() {
            return saleFlag;
        }
    }
}
