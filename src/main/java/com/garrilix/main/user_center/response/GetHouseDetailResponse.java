/*
 * Holds the detail of one house listing as mostly string fields, plus two tag lists, an image path
 * list and two boolean flags. Most getters return their field as is, but a few derive a display
 * value. getRate, getCommunityPrice and getCommunityPriceYuan substitute -- for values that
 * Utils.isNotNullOrZeroLength rejects, getHouseStateStr maps status codes to labels, and
 * getFeeDesc wraps the fee in a fixed sentence. getImagePath, getTagList and getTagBeanList never
 * return null, because each creates and keeps an empty list on first call, and getTagBeanList can
 * hand back the tagList object itself.
 */
package com.garrilix.main.user_center.response;

import com.wellerel.library.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 房源详情
 */

public class GetHouseDetailResponse {

    /**
     * Every price, area, count and descriptive value is kept as a string exactly as set. No getter
     * converts between the plain, Wan and Yuan variants of price, unitPrice and communityPrice, so
     * each variant must be set on its own.
     */
    private String reducePrice;
    private String id;
    private String houseNo;
    private String houseState;
    private String valuatePrice;
    private String area;
    private String houseHoldType;
    private String unitPrice;
    private String description;
    private String path;
    private String rentType;
    private String houseDescription;
    private String houseTitle;
    private String propertyTypeDesc;
    private String reducePriceStr;
    private String floorType;
    private String propertyType;
    private String towards;
    private String towardsDesc;
    private String communityId;
    private String communityPrice;
    private String communityPriceYuan;
    private String communityName;
    private String floorTypeDesc;
    private String unitPriceYuan;
    private String unitPriceWan;
    private String price;
    private String priceWan;
    private String priceYuan;
    private String floorNo;
    private String floorTotalNo;
    private String decoration;
    private String houseYears;
    private String toiletNumber;
    private String hallNumber;
    private String roomNumber;
    private String rate;
    private String monthDesc;
    private String collectNum;
    private String communityPriceWan;

    /**
     * getTagBeanList reads tagBeanList first and uses tagList only when tagBeanList is null or
     * empty.
     */
    private List<TagBeanListBean> tagBeanList;
    private List<TagBeanListBean> tagList;
    private List<String> imagePath;
    private String fee;
    private String increaseFlag;
    /**
     * collectFlag and sendIntentionFlag are primitives, so they read false until set, whereas the
     * string fields read null.
     */
    private boolean collectFlag;
    private String isOnly;
    private boolean sendIntentionFlag;

    public boolean isSendIntentionFlag() {
        return sendIntentionFlag;
    }

    public void setSendIntentionFlag(boolean sendIntentionFlag) {
        this.sendIntentionFlag = sendIntentionFlag;
    }

    public void setTagList(List<TagBeanListBean> tagList) {
        this.tagList = tagList;
    }

    public boolean isCollectFlag() {
        return collectFlag;
    }

    public void setCollectFlag(boolean collectFlag) {
        this.collectFlag = collectFlag;
    }

    public String getMonthDesc() {
        return monthDesc;
    }

    public void setMonthDesc(String monthDesc) {
        this.monthDesc = monthDesc;
    }

    public String getTowardsDesc() {
        return towardsDesc;
    }

    public void setTowardsDesc(String towardsDesc) {
        this.towardsDesc = towardsDesc;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    /**
     * Concatenating with an empty string turns a null fee into the text null instead of returning
     * null, so callers always get a non-null string.
     */
    public String getFee() {
        return "" + fee;
    }

    /**
     * Builds the display sentence from getFee: for fee 30 the result is the fixed prefix, then 30,
     * then the fixed suffix; with fee unset, the text null appears in that slot.
     */
    public String getFeeDesc(){
        return "开通房屋交易服务，仅需" + getFee() + "元";
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getPriceWan() {
        return priceWan;
    }

    public void setPriceWan(String priceWan) {
        this.priceWan = priceWan;
    }

    public String getHallNumber() {
        return hallNumber;
    }

    public void setHallNumber(String hallNumber) {
        this.hallNumber = hallNumber;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getUnitPriceYuan() {
        return unitPriceYuan;
    }

    public void setUnitPriceYuan(String unitPriceYuan) {
        this.unitPriceYuan = unitPriceYuan;
    }

    /**
     * Unlike getCommunityPrice and getCommunityPriceYuan, this getter has no -- fallback and
     * returns null when the field is unset.
     */
    public String getCommunityPriceWan() {
        return communityPriceWan;
    }

    public void setCommunityPriceWan(String communityPriceWan) {
        this.communityPriceWan = communityPriceWan;
    }

    public String getRentType() {
        return rentType;
    }

    public void setRentType(String rentType) {
        this.rentType = rentType;
    }

    public String getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(String collectNum) {
        this.collectNum = collectNum;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFloorType() {
        return floorType;
    }

    public void setFloorType(String floorType) {
        this.floorType = floorType;
    }

    /**
     * Works like getFee: a null increaseFlag comes back as the text null, never as a null
     * reference.
     */
    public String getIncreaseFlag() {
        return "" + increaseFlag;
    }

    public void setIncreaseFlag(String increaseFlag) {
        this.increaseFlag = increaseFlag;
    }

    public String getIsOnly() {
        return isOnly;
    }

    public void setIsOnly(String isOnly) {
        this.isOnly = isOnly;
    }

    public String getHouseYears() {
        return houseYears;
    }

    public void setHouseYears(String houseYears) {
        this.houseYears = houseYears;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Returns rate when Utils.isNotNullOrZeroLength accepts it and the placeholder -- otherwise;
     * setRate stores the raw value, so the placeholder never reaches the field.
     */
    public String getRate() {
        return Utils.isNotNullOrZeroLength(rate) ? rate : "--";
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPropertyType() {
        return propertyType;
    }

    public void setPropertyType(String propertyType) {
        this.propertyType = propertyType;
    }

    public String getReducePriceStr() {
        return reducePriceStr;
    }

    public void setReducePriceStr(String reducePriceStr) {
        this.reducePriceStr = reducePriceStr;
    }

    public String getHouseNo() {
        return houseNo;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getHouseTitle() {
        return houseTitle;
    }

    public void setHouseTitle(String houseTitle) {
        this.houseTitle = houseTitle;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDecoration() {
        return decoration;
    }

    public void setDecoration(String decoration) {
        this.decoration = decoration;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getHouseState() {
        return houseState;
    }

    /**
     * Maps three status codes to labels and returns an empty string for any other code. A null
     * houseState also returns an empty string.
     */
    public String getHouseStateStr() {
        if (houseState == null) {
            return "";
        }
        // The comparisons are exact and case-sensitive: PENDING, REMOVED and NOAUDIT each map to a
        // label, while a value such as pending falls through to the empty string, as does any
        // unlisted code.
        if ( houseState.equals("PENDING")) {
            return "审核中";
        } else if (houseState.equals("REMOVED")) {
            return "已失效";
        } else if (houseState.equals("NOAUDIT")) {
            return "未通过";
        }
        return "";
    }

    public void setHouseState(String houseState) {
        this.houseState = houseState;
    }

    public String getFloorTotalNo() {
        return floorTotalNo;
    }

    public void setFloorTotalNo(String floorTotalNo) {
        this.floorTotalNo = floorTotalNo;
    }

    public String getTowards() {
        return towards;
    }

    public void setTowards(String towards) {
        this.towards = towards;
    }

    public String getValuatePrice() {
        return valuatePrice;
    }

    public void setValuatePrice(String valuatePrice) {
        this.valuatePrice = valuatePrice;
    }

    public String getHouseDescription() {
        return houseDescription;
    }

    public void setHouseDescription(String houseDescription) {
        this.houseDescription = houseDescription;
    }

    public String getFloorTypeDesc() {
        return floorTypeDesc;
    }

    public void setFloorTypeDesc(String floorTypeDesc) {
        this.floorTypeDesc = floorTypeDesc;
    }

    public String getPropertyTypeDesc() {
        return propertyTypeDesc;
    }

    public void setPropertyTypeDesc(String propertyTypeDesc) {
        this.propertyTypeDesc = propertyTypeDesc;
    }

    public String getUnitPriceWan() {
        return unitPriceWan;
    }

    public void setUnitPriceWan(String unitPriceWan) {
        this.unitPriceWan = unitPriceWan;
    }

    /**
     * Same -- fallback as getRate: a null or rejected communityPrice yields --, while 52000 is
     * returned unchanged.
     */
    public String getCommunityPrice() {
        return Utils.isNotNullOrZeroLength(communityPrice) ? communityPrice : "--";
    }

    public void setCommunityPrice(String communityPrice) {
        this.communityPrice = communityPrice;
    }

    public String getReducePrice() {
        return reducePrice;
    }

    public void setReducePrice(String reducePrice) {
        this.reducePrice = reducePrice;
    }

    public String getHouseHoldType() {
        return houseHoldType;
    }

    public void setHouseHoldType(String houseHoldType) {
        this.houseHoldType = houseHoldType;
    }

    public String getFloorNo() {
        return floorNo;
    }

    public void setFloorNo(String floorNO) {
        this.floorNo = floorNO;
    }

    public String getToiletNumber() {
        return toiletNumber;
    }

    public void setToiletNumber(String toiletNumber) {
        this.toiletNumber = toiletNumber;
    }

    public String getPriceYuan() {
        return priceYuan;
    }

    public void setPriceYuan(String priceYuan) {
        this.priceYuan = priceYuan;
    }

    /**
     * Uses the same -- fallback as getCommunityPrice, but each field is checked on its own, so one
     * can show -- while the other shows a value.
     */
    public String getCommunityPriceYuan() {
        return Utils.isNotNullOrZeroLength(communityPriceYuan) ? communityPriceYuan : "--";
    }

    public void setCommunityPriceYuan(String communityPriceYuan) {
        this.communityPriceYuan = communityPriceYuan;
    }

    /**
     * Creates and stores an empty list on the first call when imagePath is null, so later calls
     * and any additions by the caller act on the same list.
     */
    public List<String> getImagePath() {
        if (imagePath == null) {
            imagePath = new ArrayList<>();
        }
        return imagePath;
    }

    public void setImagePath(List<String> imagePath) {
        this.imagePath = imagePath;
    }

    // Falls back to tagList when tagBeanList is empty
    public List<TagBeanListBean> getTagBeanList() {
        // A null tagBeanList is replaced by a stored empty list before the size check, so a null
        // list and an empty one both lead to the fallback.
        if(tagBeanList == null) {
            tagBeanList = new ArrayList<>();
        }
        if(tagBeanList.size() > 0){
            return tagBeanList;
        }
        // The returned object is tagList itself, so a caller adding to this result changes
        // tagList, not tagBeanList; once tagBeanList has entries, later calls switch to it.
        return getTagList();
    }

    /**
     * Like getImagePath, this stores an empty list on the first null read, which is why
     * getTagBeanList never returns null.
     */
    public List<TagBeanListBean> getTagList() {
        if(tagList == null) {
            tagList = new ArrayList<>();
        }
        return tagList;
    }

    public void setTagBeanList(List<TagBeanListBean> tagBeanList) {
        this.tagBeanList = tagBeanList;
    }

    /**
     * A name and code pair that serves as the element type of both tag lists; its accessors read
     * and write the fields directly.
     */
    public static class TagBeanListBean {

        private String name;
        private String code;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
