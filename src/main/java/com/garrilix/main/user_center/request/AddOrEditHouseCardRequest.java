/*
 * Carries an id, a start and an end price, and four lists: area entries for areaCodeList, and
 * dictionary entries for purpose, room type and other choices. Every getter and setter reads or
 * writes its field directly, with no defaults or checks.
 */
package com.garrilix.main.user_center.request;

import java.util.List;

public class AddOrEditHouseCardRequest {

        private String endPrice;
        private String id;
        /**
         * startPrice and endPrice are plain strings with no parsing or ordering check, so a start
         * above the end or a non-numeric value passes through unchanged.
         */
        private String startPrice;
        /**
         * The four lists are stored and returned exactly as given, so a list that was never set
         * reads as null rather than as an empty list.
         */
        private List<AreaBean> areaCodeList;
        private List<DictBean> buyHousePurposeList;
        private List<DictBean> otherList;
        private List<DictBean> roomTypeList;

        public String getEndPrice() {
            return endPrice;
        }

        public void setEndPrice(String endPrice) {
            this.endPrice = endPrice;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStartPrice() {
            return startPrice;
        }

        public void setStartPrice(String startPrice) {
            this.startPrice = startPrice;
        }

        public List<AreaBean> getAreaCodeList() {
            return areaCodeList;
        }

        public void setAreaCodeList(List<AreaBean> areaCodeList) {
            this.areaCodeList = areaCodeList;
        }

        public List<DictBean> getBuyHousePurposeList() {
            return buyHousePurposeList;
        }

        public void setBuyHousePurposeList(List<DictBean> buyHousePurposeList) {
            this.buyHousePurposeList = buyHousePurposeList;
        }

        public List<DictBean> getOtherList() {
            return otherList;
        }

        public void setOtherList(List<DictBean> otherList) {
            this.otherList = otherList;
        }

        public List<DictBean> getRoomTypeList() {
            return roomTypeList;
        }

        public void setRoomTypeList(List<DictBean> roomTypeList) {
            this.roomTypeList = roomTypeList;
        }

}
