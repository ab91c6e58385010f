/*
 * Holds the form state of a house listing being published. A single instance is passed between
 * steps, as RealNamePresenter does when it edits the request and hands it to goToNext. Text fields
 * default to "" and both floor counts to 0, so a newly built object reports no data. The list
 * fields start as empty ArrayLists, and the getters return the live lists, so callers edit them in
 * place. haveData tells whether any of the fields it checks has been filled.
 */
package com.garrilix.housepub.request;

import android.text.TextUtils;

import com.garrilix.housepub.response.PubHouseDetailResponse;

import java.util.ArrayList;
import java.util.List;

public class HousePubRequest {

    /**
     * Most values, including prices and room counts, are stored as strings, and an empty string
     * means the field is not filled; haveData relies on this.
     */
    private String area = "";
    private String certificateNo = "";
    private String certificateType = "";
    /**
     * Set together with certificateType by RealNamePresenter's picker; haveData does not check it.
     */
    private String certificateTypeDesc = ""; // 证件类型
    private String communityId = "";
    private String communityName = "";
    private String decoration = "";
    /**
     * Floor values use 0 for unset. haveData counts only positive values as filled, so a floor of
     * -1 counts the same as an unset one.
     */
    private int floorNo = 0;
    private int floorTotalNo = 0;
    private String hallNumber = "";
    private String houseDescription = "";
    private String houseTitle = "";
    private String houseYears = "";
    /**
     * haveData ignores id, so a request whose only value is an id reports no data.
     */
    private String id = "";
    private String isOnly = "";
    private String ownerIdNumber = "";
    private String ownerName = "";
    private String ownerPhone = "";
    private String price = "";
    private String priceWan = "";
    private String propertyType = "";
    private String propertyTypeDesc  = "";
    private String rentType = "";
    private String roomNumber = "";
    private String source = "";
    private String toiletNumber = "";
    private String towards = "";
    private String towardsDesc  = "";
    private String valuatePrice = "";

    /**
     * RealNamePresenter rebuilds this list from the gallery's remote list after a deletion. The
     * separate local list below is not checked by haveData.
     */
    private List<String> certificateImageList = new ArrayList<>();
    private List<String> certificateImageLocalList = new ArrayList<>();
    private List<String> houseTypeImageList = new ArrayList<>();
    private List<String> innerImageList = new ArrayList<>();
    /**
     * Stores the response type PubHouseDetailResponse.TagListBean directly; haveData ignores tags.
     */
    private List<PubHouseDetailResponse.TagListBean> tagList = new ArrayList<>();

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCertificateNo() {
        return certificateNo;
    }

    /**
     * RealNamePresenter writes this from both its text watcher and its verification success
     * callback.
     */
    public void setCertificateNo(String certificateNo) {
        this.certificateNo = certificateNo;
    }

    public String getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    public String getValuatePrice() {
        return valuatePrice;
    }

    public void setValuatePrice(String valuatePrice) {
        this.valuatePrice = valuatePrice;
    }

    public String getCertificateTypeDesc() {
        return certificateTypeDesc;
    }

    public void setCertificateTypeDesc(String certificateTypeDesc) {
        this.certificateTypeDesc = certificateTypeDesc;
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

    public String getDecoration() {
        return decoration;
    }

    public void setDecoration(String decoration) {
        this.decoration = decoration;
    }

    public int getFloorNo() {
        return floorNo;
    }

    public void setFloorNo(int floorNo) {
        this.floorNo = floorNo;
    }

    public int getFloorTotalNo() {
        return floorTotalNo;
    }

    public void setFloorTotalNo(int floorTotalNo) {
        this.floorTotalNo = floorTotalNo;
    }

    public String getHallNumber() {
        return hallNumber;
    }

    public void setHallNumber(String hallNumber) {
        this.hallNumber = hallNumber;
    }

    public String getHouseDescription() {
        return houseDescription;
    }

    public void setHouseDescription(String houseDescription) {
        this.houseDescription = houseDescription;
    }

    public String getHouseTitle() {
        return houseTitle;
    }

    public void setHouseTitle(String houseTitle) {
        this.houseTitle = houseTitle;
    }

    public String getHouseYears() {
        return houseYears;
    }

    public void setHouseYears(String houseYears) {
        this.houseYears = houseYears;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsOnly() {
        return isOnly;
    }

    public void setIsOnly(String isOnly) {
        this.isOnly = isOnly;
    }

    public String getOwnerIdNumber() {
        return ownerIdNumber;
    }

    public void setOwnerIdNumber(String ownerIdNumber) {
        this.ownerIdNumber = ownerIdNumber;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public void setOwnerPhone(String ownerPhone) {
        this.ownerPhone = ownerPhone;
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

    public String getRentType() {
        return rentType;
    }

    public void setRentType(String rentType) {
        this.rentType = rentType;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getToiletNumber() {
        return toiletNumber;
    }

    public void setToiletNumber(String toiletNumber) {
        this.toiletNumber = toiletNumber;
    }

    public String getTowards() {
        return towards;
    }

    public void setTowards(String towards) {
        this.towards = towards;
    }

    public String getPropertyTypeDesc() {
        return propertyTypeDesc;
    }

    public void setPropertyTypeDesc(String propertyTypeDesc) {
        this.propertyTypeDesc = propertyTypeDesc;
    }

    public String getTowardsDesc() {
        return towardsDesc;
    }

    public void setTowardsDesc(String towardsDesc) {
        this.towardsDesc = towardsDesc;
    }

    public String getPriceWan() {
        return priceWan;
    }

    public void setPriceWan(String priceWan) {
        this.priceWan = priceWan;
    }

    public List<String> getCertificateImageLocalList() {
        return certificateImageLocalList;
    }

    /**
     * The list setters store the given reference without copying, so later changes by the caller
     * show up here.
     */
    public void setCertificateImageLocalList(List<String> certificateImageLocalList) {
        this.certificateImageLocalList = certificateImageLocalList;
    }

    /**
     * Returns the live list, so clearing it clears the request's data.
     */
    public List<String> getCertificateImageList() {
        return certificateImageList;
    }

    /**
     * haveData calls isEmpty on certificateImageList, houseTypeImageList and innerImageList, so
     * none of these may be set to null.
     */
    public void setCertificateImageList(List<String> certificateImageList) {
        this.certificateImageList = certificateImageList;
    }

    public List<String> getHouseTypeImageList() {
        return houseTypeImageList;
    }

    public void setHouseTypeImageList(List<String> houseTypeImageList) {
        this.houseTypeImageList = houseTypeImageList;
    }

    public List<String> getInnerImageList() {
        return innerImageList;
    }

    public void setInnerImageList(List<String> innerImageList) {
        this.innerImageList = innerImageList;
    }

    public List<PubHouseDetailResponse.TagListBean> getTagList() {
        return tagList;
    }

    public void setTagList(List<PubHouseDetailResponse.TagListBean> tagList) {
        this.tagList = tagList;
    }


    /**
     * Returns true at the first filled field it checks. TextUtils.isEmpty treats null as empty, so
     * a null string field counts as unfilled rather than throwing. Not checked:
     * certificateTypeDesc, communityName, id, priceWan, propertyTypeDesc, towards, towardsDesc,
     * certificateImageLocalList and tagList. For example, a request with only id and towards set
     * returns false, while one with only floorNo 3 returns true.
     */
    public boolean haveData() {

        // The checks return early in field order; the order affects only how soon the method
        // returns, not its result.
        if(!TextUtils.isEmpty(area)) return true;
        if(!TextUtils.isEmpty(certificateNo)) return true;
        if(!TextUtils.isEmpty(certificateType)) return true;
        if(!TextUtils.isEmpty(communityId)) return true;
        if(!TextUtils.isEmpty(decoration)) return true;
        if(floorNo > 0) return true;
        if(floorTotalNo > 0) return true;
        if(!TextUtils.isEmpty(hallNumber)) return true;
        if(!TextUtils.isEmpty(houseDescription)) return true;
        if(!TextUtils.isEmpty(houseTitle)) return true;
        if(!TextUtils.isEmpty(houseYears)) return true;
        if(!TextUtils.isEmpty(isOnly)) return true;
        if(!TextUtils.isEmpty(ownerIdNumber)) return true;
        if(!TextUtils.isEmpty(ownerName)) return true;
        if(!TextUtils.isEmpty(ownerPhone)) return true;
        if(!TextUtils.isEmpty(price)) return true;
        if(!TextUtils.isEmpty(propertyType)) return true;
        if(!TextUtils.isEmpty(rentType)) return true;
        if(!TextUtils.isEmpty(roomNumber)) return true;
        if(!TextUtils.isEmpty(source)) return true;
        if(!TextUtils.isEmpty(toiletNumber)) return true;
        if(!TextUtils.isEmpty(valuatePrice)) return true;
        if(!certificateImageList.isEmpty()) return true;
        if(!houseTypeImageList.isEmpty()) return true;
        // This is reached only when every earlier check found nothing, so the result is simply
        // whether innerImageList has items.
        return !innerImageList.isEmpty();
    }
}
