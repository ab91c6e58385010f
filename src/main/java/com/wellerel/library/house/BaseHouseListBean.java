/*
 * Holds one house listing as a bean that HouseListView reads through its getters when it fills a
 * list row. Most getters return the stored field unchanged. A few return "" for missing values,
 * turn a zero reduction into "", or build the result by string concatenation so that it is never
 * null. Tags can arrive in either of two list fields, and getTagBeanList chooses between them. The
 * isChecked flag is kept apart from the listing fields and is changed only through setChecked.
 */
package com.wellerel.library.house;

import com.wellerel.library.utils.Utils;

import java.util.List;

public class BaseHouseListBean {

    private String priceWan;
    private String unitPriceYuan;
    private String area;
    private String houseState;
    private String towards;
    private String unitPriceWan;
    private String reducePriceStr;
    private String houseHoldType;
    private int toiletNumber;
    private long price;
    private int hallNumber;
    private int roomNumber;
    private String priceYuan;
    /**
     * First of the two tag lists; getTagBeanList returns it only when it holds at least one entry.
     */
    private List<TagBeanListBean> tagBeanList;
    private int unitPrice;
    private String houseNo;

    private String houseYears;
    private String description;
    private int collectNum;
    private String rentType;
    private String isOnly;

    private String decoration;
    private String houseTitle;
    private String communityName;
    private String id;
    private String path;
    private String valuatePrice;

    /**
     * Fallback tag list, returned by getTagBeanList when tagBeanList is null or empty.
     */
    private List<TagBeanListBean> tagList;

    /**
     * Stored as an int so that zero can mean no reduction; getReducePrice turns it into text.
     */
    private int reducePrice;

    private boolean isChecked;

    public String getValuatePrice() {
        // Returns the value only when Utils.isNotNullOrZeroLength accepts it, otherwise "".
        // HouseListView applies the same check to decide whether the reference price row is shown.
        return Utils.isNotNullOrZeroLength(valuatePrice) ? valuatePrice : "";
    }

    public void setValuatePrice(String valuatePrice) {
        this.valuatePrice = valuatePrice;
    }

    public String getPath() {
        // Falls back to "" rather than null before the value is passed to the image load in
        // HouseListView.
        return Utils.isNotNullOrZeroLength(path) ? path : "";
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPriceWan() {
        return priceWan;
    }

    public void setPriceWan(String priceWan) {
        this.priceWan = priceWan;
    }

    public int getHallNumber() {
        return hallNumber;
    }

    public void setHallNumber(int hallNumber) {
        this.hallNumber = hallNumber;
    }

    public int getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(int roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getUnitPriceYuan() {
        return unitPriceYuan;
    }

    public void setUnitPriceYuan(String unitPriceYuan) {
        this.unitPriceYuan = unitPriceYuan;
    }

    public String getRentType() {
        return rentType;
    }

    public void setRentType(String rentType) {
        this.rentType = rentType;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public String getReducePriceStr() {
        // Same fallback as getValuatePrice: a value that Utils.isNotNullOrZeroLength does not
        // accept comes back as "".
        return Utils.isNotNullOrZeroLength(reducePriceStr) ? reducePriceStr : "";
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
        // String concatenation turns a null id into the text "null", so the result is never null,
        // but callers must not treat "null" as a real id.
        return "" + id;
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

    public int getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(int unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getHouseState() {
        // Concatenation makes a null state read as "null", so the equals("REMOVED") call in
        // HouseListView cannot throw; only the exact text "REMOVED" matches.
        return "" + houseState;
    }

    public void setHouseState(String houseState) {
        this.houseState = houseState;
    }

    public String getTowards() {
        return towards;
    }

    public void setTowards(String towards) {
        this.towards = towards;
    }

    public String getUnitPriceWan() {
        return unitPriceWan;
    }

    public void setUnitPriceWan(String unitPriceWan) {
        this.unitPriceWan = unitPriceWan;
    }

    /**
     * An unset or zero reduction gives "", so no saving is shown.
     */
    public String getReducePrice() {
        // Any non-zero value, negative ones included, comes back as plain digits. For example, 12
        // gives "12", which HouseListView shows as "立省\n12万".
        if (reducePrice == 0) {
            return "";
        } else
            return "" + reducePrice;
    }

    public void setReducePrice(int reducePrice) {
        this.reducePrice = reducePrice;
    }

    /**
     * Marks the house chosen in a list with check marks (the swap planner's houses to sell).
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getHouseHoldType() {
        return houseHoldType;
    }

    public void setHouseHoldType(String houseHoldType) {
        this.houseHoldType = houseHoldType;
    }

    public int getToiletNumber() {
        return toiletNumber;
    }

    public void setToiletNumber(int toiletNumber) {
        this.toiletNumber = toiletNumber;
    }

    public String getPriceYuan() {
        return priceYuan;
    }

    public void setPriceYuan(String priceYuan) {
        this.priceYuan = priceYuan;
    }

    public List<TagBeanListBean> getTagBeanList() {
        // Prefers tagBeanList when it has entries; otherwise returns tagList unchanged, which may
        // itself be null or empty, so callers still need a null check.
        if (tagBeanList != null && tagBeanList.size() > 0) {
            return tagBeanList;
        } else
            return tagList;
    }

    public void setTagBeanList(List<TagBeanListBean> tagBeanList) {
        this.tagBeanList = tagBeanList;
    }

    public List<TagBeanListBean> getTagList() {
        // Returns the raw fallback list without the choice made by getTagBeanList.
        return tagList;
    }

    public void setTagList(List<TagBeanListBean> tagList) {
        this.tagList = tagList;
    }


    /**
     * One tag. HouseListView turns it into a label only when both code and name are non-empty, and
     * the label shows the name.
     */
    public static class TagBeanListBean {
        //标签编码
        private String code;
        //标签名称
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
