package com.garrilix.main.user_center.response;

import java.util.ArrayList;
import java.util.List;

/**
 * The house card being edited: budget range in 万, chosen districts, and the labels of the chosen
 * purposes, room types and other options.
 */
public class GetEditResponse {

    private String id;
    private String startPrice;
    private String endPrice;
    private List<AreaCodeListBean> areaCodeList;
    private List<String> buyHousePurposeStrList;
    private List<String> roomStrList;
    private List<String> otherStrList;

    public String getId() {
        return id;
    }

    public String getStartPrice() {
        return startPrice;
    }

    public String getEndPrice() {
        return endPrice;
    }

    /**
     * List getters never return null, so a card saved without districts or options reads as
     * empty lists.
     */
    public List<AreaCodeListBean> getAreaCodeList() {
        if (areaCodeList == null) {
            areaCodeList = new ArrayList<>();
        }
        return areaCodeList;
    }

    public List<String> getBuyHousePurposeStrList() {
        if (buyHousePurposeStrList == null) {
            buyHousePurposeStrList = new ArrayList<>();
        }
        return buyHousePurposeStrList;
    }

    public List<String> getRoomStrList() {
        if (roomStrList == null) {
            roomStrList = new ArrayList<>();
        }
        return roomStrList;
    }

    public List<String> getOtherStrList() {
        if (otherStrList == null) {
            otherStrList = new ArrayList<>();
        }
        return otherStrList;
    }

    public static class AreaCodeListBean {
        private String code;
        private String name;
        private String value;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
