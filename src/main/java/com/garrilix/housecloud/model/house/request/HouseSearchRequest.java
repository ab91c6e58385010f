/*
 * Holds the criteria for a house search: single-value fields (business type, keyword, city,
 * community, street, inform way, latitude and longitude) and list-valued filters such as area,
 * price, room count, tags, orientation and building age. It extends the library's SelectRequest
 * and overrides many of its accessors, so callers read and write these values through this class's
 * own fields. The four is...Select methods report whether a filter group is in use by checking
 * whether its list has any entries. The lists start as empty ArrayLists, so those checks give
 * false on a fresh request without any setter being called.
 */
package com.garrilix.housecloud.model.house.request;

import com.wellerel.library.view.multisearch.provide.SelectRequest;

import java.util.ArrayList;
import java.util.List;

public class HouseSearchRequest extends SelectRequest {

    /**
     * Scalar criteria start as null, and nothing in this class checks or defaults them.
     */
    private String type ;//业务类型
    private String keyword ;//关键字
    private String cityCode ;//城市编码
    private String communityId ;//小区id
    private String communityName ;// 小区名称
    private String stareName ;// 街道名称
    private String informWay ;// 告知方式
    /**
     * Read through getAreaCodes, not getAreaCode; no is...Select check looks at this list.
     */
    private List<String> areaCode = new ArrayList<>(); //区域编码
    /**
     * Every list filter starts empty rather than null, because the is...Select checks call size()
     * on them directly.
     */
    private List<AreaListBean> areaList = new ArrayList<>(); //面积列表
    private List<PriceListBean> priceList = new ArrayList<>(); //价格列表
    private List<Integer> roomNumberList = new ArrayList<>(); //户型列表
    private List<TagListBean> tagList  = new ArrayList<>(); //标签
    private List<String> towards = new ArrayList<>(); //朝向
    private List<BuildAgeListBean> buildAgeList = new ArrayList<>(); //楼龄列表
    private List<String> decorationLevelList = new ArrayList<>(); //装修等级
    private List<String> floorTypeList = new ArrayList<>(); //楼层类型
    private List<String> hasLiftList = new ArrayList<>(); //是否有电梯
    private List<String> houseOwnershipList = new ArrayList<>(); //产权
    private List<String> housePurposeList = new ArrayList<>(); //用途
    /**
     * Coordinates are kept as strings exactly as set, with no parsing or range checking here.
     */
    private String lat; //纬度
    private String lng; //经度

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getStareName() {
        return stareName;
    }

    public void setStareName(String stareName) {
        this.stareName = stareName;
    }


    public String getInformWay() {
        return informWay;
    }

    public void setInformWay(String informWay) {
        this.informWay = informWay;
    }

    /**
     * This override keeps the value in this class's cityCode field, so reads and writes both go
     * through this pair.
     */
    @Override
    public String getCityCode() {
        return cityCode;
    }

    @Override
    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the stored list itself, so a caller that adds to it changes this request's criteria.
     */
    public List<String> getAreaCodes() {
        return areaCode;
    }

    /**
     * Stores the given reference as is; a null list here would make any later size-based check on
     * it throw.
     */
    public void setAreaCode(List<String> areaCode) {
        this.areaCode = areaCode;
    }

    @Override
    public List<AreaListBean> getAreaList() {
        return areaList;
    }

    @Override
    public void setAreaList(List<AreaListBean> areaList) {
        this.areaList = areaList;
    }

    @Override
    public List<PriceListBean> getPriceList() {
        return priceList;
    }

    @Override
    public void setPriceList(List<PriceListBean> priceList) {
        this.priceList = priceList;
    }

    @Override
    public List<Integer> getRoomNumberList() {
        return roomNumberList;
    }

    @Override
    public void setRoomNumberList(List<Integer> roomNumberList) {
        this.roomNumberList = roomNumberList;
    }

    @Override
    public List<TagListBean> getTagList() {
        return tagList;
    }

    @Override
    public void setTagList(List<TagListBean> tagList) {
        this.tagList = tagList;
    }

    @Override
    public List<String> getTowards() {
        return towards;
    }

    @Override
    public void setTowards(List<String> towards) {
        this.towards = towards;
    }

    @Override
    public List<BuildAgeListBean> getBuildAgeList() {
        return buildAgeList;
    }

    @Override
    public void setBuildAgeList(List<BuildAgeListBean> buildAgeList) {
        this.buildAgeList = buildAgeList;
    }

    @Override
    public List<String> getDecorationLevelList() {
        return decorationLevelList;
    }

    @Override
    public void setDecorationLevelList(List<String> decorationLevelList) {
        this.decorationLevelList = decorationLevelList;
    }

    @Override
    public List<String> getFloorTypeList() {
        return floorTypeList;
    }

    @Override
    public void setFloorTypeList(List<String> floorTypeList) {
        this.floorTypeList = floorTypeList;
    }

    @Override
    public List<String> getHasLiftList() {
        return hasLiftList;
    }

    @Override
    public void setHasLiftList(List<String> hasLiftList) {
        this.hasLiftList = hasLiftList;
    }

    @Override
    public List<String> getHouseOwnershipList() {
        return houseOwnershipList;
    }

    @Override
    public void setHouseOwnershipList(List<String> houseOwnershipList) {
        this.houseOwnershipList = houseOwnershipList;
    }

    @Override
    public List<String> getHousePurposeList() {
        return housePurposeList;
    }

    @Override
    public void setHousePurposeList(List<String> housePurposeList) {
        this.housePurposeList = housePurposeList;
    }

    /**
     * With one AreaListBean in areaList this gives true; an empty list gives false.
     */
    @Override
    public boolean isAreaSelect() {
        return areaList.size() > 0;
    }

    /**
     * Follows the same non-empty rule as isAreaSelect, applied to the price list.
     */
    @Override
    public boolean isPriceSelect() {
        return priceList.size() > 0;
    }

    /**
     * With roomNumberList holding a single value such as 2, the room filter counts as selected.
     */
    @Override
    public boolean isRoomSelect() {
        return roomNumberList.size() > 0;
    }

    /**
     * True when any of the area, orientation and tag lists is non-empty. The other "more" lists
     * (decoration, floor, lift, ownership, purpose) are not checked here.
     */
    @Override
    public boolean isMoreSelect() {
        return areaList.size() > 0 || towards.size() > 0 || tagList.size() > 0;
    }

}
