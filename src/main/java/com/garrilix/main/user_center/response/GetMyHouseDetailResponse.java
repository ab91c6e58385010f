/*
 * A mutable data holder for the attributes of one house record: rooms, floors, prices, community,
 * state, images and tags. Almost every field is a raw string that a setter stores and a getter
 * returns unchanged. A few getters derive their result instead: fee, increaseFlag and rate turn
 * null into text, getFeeDesc wraps the fee in a sentence, getHouseStateStr maps two states to
 * labels, the community prices fall back to "--", and both lists are created on first read.
 * Derived getters read whatever the setters last stored, so no call order is needed. Tags are held
 * as code/name pairs in the nested TagBeanListBean.
 */
package com.garrilix.main.user_center.response;

import com.wellerel.library.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class GetMyHouseDetailResponse {


    private String id;
    private String hallNumber;
    private String roomNumber;
    private String toiletNumber;
    private String communityName;
    private String houseHoldType;
    private String area;
    private String floorType;
    private String floorNo;
    private String floorTotalNo;
    private String price;
    private String communityPrice;
    private String communityPriceYuan;
    private String communityPriceWan;
    private String houseTitle;
    /**
     * Raw state code; getHouseStateStr matches only "PENDING" and "REMOVED" exactly, and any other
     * value gives an empty label.
     */
    private String houseState;
    private String description;
    private String isOnly;
    private String propertyType;
    private String decoration;
    private String unitPrice;
    private String path;
    private String houseYears;
    private String collectNum;
    /**
     * The only boolean field, so its getter follows the isX naming rather than getX.
     */
    private boolean collectFlag;
    private String rate;
    private String increaseFlag;
    private String priceWan;
    private String priceYuan;
    private String unitPriceWan;
    private String unitPriceYuan;
    private String valuatePrice;
    private String towards;
    private String rentType;
    private String reducePriceStr;
    private String houseNo;
    /**
     * Stays null until getImagePath or setImagePath assigns it, and getImagePath replaces null
     * with an empty list.
     */
    private List<String> imagePath;
    /**
     * Filled lazily by getTagBeanList in the same way as imagePath.
     */
    private List<TagBeanListBean> tagBeanList;

    private String houseDescription;
    private String floorTypeDesc;
    private String propertyTypeDesc;
    private String reducePrice;
    private String monthDesc;
    private String communityId;
    /**
     * Read only through getFee, which getFeeDesc also calls.
     */
    private String fee;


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

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    /**
     * Concatenating with "" means this never returns null: an unset fee comes back as the
     * four-letter text "null" under Java string rules.
     */
    public String getFee() {
        return "" + fee;
    }

    /**
     * Builds the Chinese display sentence around getFee(): fee "500" gives "开通房屋交易服务，仅需500元", and
     * an unset fee puts the text "null" into the sentence.
     */
    public String getFeeDesc() {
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
     * Like getFee, this turns a null field into the string "null" instead of returning null.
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
     * Same null-to-"null" conversion as getFee, so callers comparing against null here always see
     * a non-null value.
     */
    public String getRate() {
        return "" + rate;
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
     * Calling equals on the constant keeps a null houseState from throwing and sends it to the
     * empty-string branch. The match is case-sensitive: "PENDING" gives "审核中", "REMOVED" gives
     * "已失效", and "pending" or any other code gives "".
     */
    public String getHouseStateStr() {
        if ("PENDING".equals(houseState)) {
            return "审核中";
        } else if ("REMOVED".equals(houseState)) {
            return "已失效";
        } else {
            return "";
        }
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
     * Returns the stored value when Utils.isNotNullOrZeroLength accepts it, and otherwise the
     * placeholder "--". The field itself keeps its original value.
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

    public void setFloorNo(String floorNo) {
        this.floorNo = floorNo;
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
     * Same "--" fallback as getCommunityPrice, applied to the yuan variant only. The wan variant
     * is returned raw.
     */
    public String getCommunityPriceYuan() {
        return Utils.isNotNullOrZeroLength(communityPriceYuan) ? communityPriceYuan : "--";
    }

    public void setCommunityPriceYuan(String communityPriceYuan) {
        this.communityPriceYuan = communityPriceYuan;
    }

    /**
     * Creates and stores the empty list on the first read, so later calls return that same
     * instance and items a caller adds to it stay on this object.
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

    /**
     * Lazy creation as in getImagePath: the result is never null, and the first read keeps the
     * list it creates.
     */
    public List<TagBeanListBean> getTagBeanList() {
        if (tagBeanList == null) {
            tagBeanList = new ArrayList<>();
        }
        return tagBeanList;
    }

    /**
     * Passing null here resets the list, and the next getTagBeanList call then creates a fresh
     * empty one.
     */
    public void setTagBeanList(List<TagBeanListBean> tagBeanList) {
        this.tagBeanList = tagBeanList;
    }

    /**
     * One tag attached to the house as a plain code/name pair, with no derived getters.
     */
    public static class TagBeanListBean {

        private String code;
        private String name;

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
