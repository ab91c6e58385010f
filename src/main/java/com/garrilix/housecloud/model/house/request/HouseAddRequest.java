/*
 * Holds the house form that NHouseAddPresenter fills from a loaded house, from the city and
 * community pickers and from the typed fields, and hands to HouseResourceAddBiz on save; nine of
 * its fields have setters, and the rest can only be read here.
 */
package com.garrilix.housecloud.model.house.request;

/**
 * 添加/编辑房屋的表单。yzHouseId 为空是新增，否则是修改该房屋。
 */
public class HouseAddRequest {

    /**
     * Set by houseDetails to the house being edited; otherwise left unchanged.
     */
    private String yzHouseId;
    /**
     * Passed to the screen, together with the whole request, when the city row is tapped.
     */
    private String cityCode;
    /**
     * onSave refuses to send while this is null or empty.
     */
    private String communityId;
    private String communityName;
    /**
     * Not typed in: onSave builds it from the community name and the three numbers.
     */
    private String address;
    private String area;
    /**
     * buildNo, unitNo and houseNo are set to null when the community changes, and rewritten with
     * the trimmed inputs on save.
     */
    private String buildNo;
    private String buildTotalNumber;
    private String unitNo;
    private String houseNo;
    private String floorNo;
    private String roomNumber;
    private String hallNumber;
    private String toiletNumber;
    private String towards;
    private String purpose;
    /**
     * Filled from the name field on save, and from the loaded house when editing.
     */
    private String ownerName;
    private String houseCertificateNo;
    private String realEstateUnitNo;
    private String moundPowerNumber;
    private String certificateState;

    public String getYzHouseId() {
        return yzHouseId;
    }

    public void setYzHouseId(String yzHouseId) {
        this.yzHouseId = yzHouseId;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getArea() {
        return area;
    }

    public String getBuildNo() {
        return buildNo;
    }

    public void setBuildNo(String buildNo) {
        this.buildNo = buildNo;
    }

    public String getBuildTotalNumber() {
        return buildTotalNumber;
    }

    public String getUnitNo() {
        return unitNo;
    }

    public void setUnitNo(String unitNo) {
        this.unitNo = unitNo;
    }

    public String getHouseNo() {
        return houseNo;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }

    public String getFloorNo() {
        return floorNo;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public String getHallNumber() {
        return hallNumber;
    }

    public String getToiletNumber() {
        return toiletNumber;
    }

    public String getTowards() {
        return towards;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getHouseCertificateNo() {
        return houseCertificateNo;
    }

    public String getRealEstateUnitNo() {
        return realEstateUnitNo;
    }

    public String getMoundPowerNumber() {
        return moundPowerNumber;
    }

    public String getCertificateState() {
        return certificateState;
    }
}
