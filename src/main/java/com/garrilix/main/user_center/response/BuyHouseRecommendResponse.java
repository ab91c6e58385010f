/*
 * Holds a recommendation result made of one search card and a list of house entries. The outer
 * getters create missing values on first call and store them, so callers never see null. A missing
 * card is replaced by a SearchCardBean marked with setNull(true), so callers test isNull instead
 * of comparing with null. The card's getShowList flattens its area, budget, room type and other
 * values into one list of strings.
 */
package com.garrilix.main.user_center.response;

import com.wellerel.library.house.BaseHouseListBean;
import com.wellerel.library.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class BuyHouseRecommendResponse {

    private SearchCardBean searchCard;
    private List<BaseHouseListBean> houseResourceList;

    /**
     * When no card was set, the placeholder is stored in the field, so repeated calls return the
     * same object with isNull true until setSearchCard replaces it.
     */
    public SearchCardBean getSearchCard() {
        if (searchCard == null) {
            searchCard = new SearchCardBean();
            searchCard.setNull(true);
        }
        return searchCard;
    }

    public void setSearchCard(SearchCardBean searchCard) {
        this.searchCard = searchCard;
    }

    /**
     * Stores a new empty list when the field is null, so the caller and later calls share the same
     * list.
     */
    public List<BaseHouseListBean> getHouseResourceList() {
        if (houseResourceList == null) {
            houseResourceList = new ArrayList<>();
        }
        return houseResourceList;
    }

    public void setHouseResourceList(List<BaseHouseListBean> houseResourceList) {
        this.houseResourceList = houseResourceList;
    }

    public static class SearchCardBean {
        private String budget;
        private List<String> buyHousePurposeList;
        private List<String> roomTypeList;
        private List<String> areaList;
        private List<String> otherList;
        private String id;
        /**
         * Defaults to false, so a card built from data or by hand counts as real; getSearchCard
         * sets it to true for its placeholder.
         */
        private boolean isNull = false;

        public boolean isNull() {
            return isNull;
        }

        public void setNull(boolean aNull) {
            isNull = aNull;
        }

        /**
         * Builds the list in a fixed order: all areas, then the budget if
         * Utils.isNotNullOrZeroLength accepts it, then room types, then other values;
         * buyHousePurposeList and id are left out. For areas [A, B], budget 100-200, no room types
         * and other [X], the result is [A, B, 100-200, X]. Each list getter creates a missing
         * list, so a null list adds nothing.
         */
        public List<String> getShowList(){
            List<String> list = new ArrayList<>();
            if(getAreaList().size()>0){
                for(int i=0; i<getAreaList().size();i++){
                    list.add(getAreaList().get(i));
                }
            }
            if(Utils.isNotNullOrZeroLength(budget)){
                list.add(budget);
            }
            if(getRoomTypeList().size()>0){
                for(int i=0; i<getRoomTypeList().size();i++){
                    list.add(getRoomTypeList().get(i));
                }
            }
            if(getOtherList().size()>0){
                for(int i=0; i<getOtherList().size();i++){
                    list.add(getOtherList().get(i));
                }
            }
            return list;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBudget() {
            return budget;
        }

        public void setBudget(String budget) {
            this.budget = budget;
        }

        public List<String> getBuyHousePurposeList() {
            if (buyHousePurposeList == null) {
                buyHousePurposeList = new ArrayList<>();
            }
            return buyHousePurposeList;
        }

        public void setBuyHousePurposeList(List<String> buyHousePurposeList) {
            this.buyHousePurposeList = buyHousePurposeList;
        }

        public List<String> getRoomTypeList() {
            if (roomTypeList == null) {
                roomTypeList = new ArrayList<>();
            }
            return roomTypeList;
        }

        public void setRoomTypeList(List<String> roomTypeList) {
            this.roomTypeList = roomTypeList;
        }

        public List<String> getAreaList() {
            if (areaList == null) {
                areaList = new ArrayList<>();
            }
            return areaList;
        }

        public void setAreaList(List<String> areaList) {
            this.areaList = areaList;
        }

        public List<String> getOtherList() {
            if (otherList == null) {
                otherList = new ArrayList<>();
            }
            return otherList;
        }

        public void setOtherList(List<String> otherList) {
            this.otherList = otherList;
        }
    }
}
