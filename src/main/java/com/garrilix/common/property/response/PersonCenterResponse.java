package com.garrilix.common.property.response;

import java.util.List;

/**
 * Answer of app/statistics/queryPersonCenter as the assets tab reads it: the logged-in user's
 * houses.
 */
public class PersonCenterResponse {

    private List<HouseListBean> houseList;

    public List<HouseListBean> getHouseList() {
        return houseList;
    }

    /**
     * One of my houses: its community, area (m²), floor and current value (万).
     */
    public static class HouseListBean {
        private String id;
        private String communityName;
        private String area;
        private String floorNo;
        private String currentPriceWan;

        public String getId() {
            return id;
        }

        public String getCommunityName() {
            return communityName;
        }

        public String getArea() {
            return area;
        }

        public String getFloorNo() {
            return floorNo;
        }

        public String getCurrentPriceWan() {
            return currentPriceWan;
        }
    }
}
