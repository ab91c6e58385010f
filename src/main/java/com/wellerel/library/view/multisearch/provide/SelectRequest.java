/*
 * Holds the user's current filter choices as one mutable request: single codes as strings,
 * multi-choice filters as lists, and ranges and tags as small nested beans. NDataProvide keeps one
 * shared instance and calls reset at the start of each initData; callers then fill it through
 * setters or by adding to the lists the getters return, and the is...Select methods report whether
 * a tab has any choice. Getters return the stored list itself and setters store the given
 * reference, so changes made either way show in the request.
 */
package com.wellerel.library.view.multisearch.provide;

import com.garrilix.base.base.BaseRequest;

import java.util.ArrayList;
import java.util.List;

public class SelectRequest extends BaseRequest {

    /**
     * Gives each list a new empty instance instead of clearing it, so a list taken from a getter
     * before the reset keeps its old items and no longer feeds the request. String codes become
     * empty strings, lineCode included, though lineCode is null until the first reset. rentType
     * and isOnly are not touched and keep their values across resets.
     */
    public void reset(){
        cityCode = "";
        shoppingIds = new ArrayList<>();

        queryType = "";
        schoolId = "";

        regionCodes = new ArrayList<>();
        areaCode = "";

        areaList = new ArrayList<>();
        priceList = new ArrayList<>();
        roomNumberList = new ArrayList<>();
        tagList = new ArrayList<>();
        towards = new ArrayList<>();
        buildAgeList = new ArrayList<>();
        decorationLevelList = new ArrayList<>();
        floorTypeList = new ArrayList<>();
        hasLiftList = new ArrayList<>();
        houseOwnershipList = new ArrayList<>();
        housePurposeList = new ArrayList<>();
        propertyTypeList = new ArrayList<>();
        sellStatusList = new ArrayList<>();
        houseYearsList = new ArrayList<>();
        stationCodeList = new ArrayList<>();
        lineCode = "";

        // sort and orderBy are not declared in this class, so these are fields inherited from
        // BaseRequest.
        sort = "";
        orderBy = "";
    }

    /**
     * 查询的类型
     */
    private String queryType;

    /**
     * 学校ID
     */
    private String schoolId;


    /**
     * 城市code
     */
    private String cityCode;

    /**
     * 区域
     */
    private List<String> regionCodes = new ArrayList<>();

    /**
     * 商圈code
     */
    private String areaCode;


    /**
     * 租赁类型
     */
    private String rentType = "";

    /**
     * 是否只要正规
     */
    private String isOnly = "";


    /**
     * 房龄
     */
    private List<String> houseYearsList = new ArrayList<>();

    /**
     * 面积区间
     */
    private List<AreaListBean> areaList = new ArrayList<>();

    /**
     * 价格区间
     */
    private List<PriceListBean> priceList = new ArrayList<>();

    /**
     * 户型
     */
    private List<Integer> roomNumberList = new ArrayList<>();

    /**
     * 标签
     */
    private List<TagListBean> tagList = new ArrayList<>();

    /**
     * 朝向
     */
    private List<String> towards = new ArrayList<>();

    /**
     * 楼龄区间
     */
    private List<BuildAgeListBean> buildAgeList = new ArrayList<>();

    /**
     * 装修
     */
    private List<String> decorationLevelList = new ArrayList<>();

    /**
     * 楼层
     */
    private List<String> floorTypeList = new ArrayList<>();

    /**
     * 有无电梯
     */
    private List<String> hasLiftList = new ArrayList<>();

    /**
     * 房屋权属
     */
    private List<String> houseOwnershipList = new ArrayList<>();

    /**
     * 房屋用途
     */
    private List<String> housePurposeList = new ArrayList<>();

    /**
     * 新房的物业类型
     */
    private List<String> propertyTypeList = new ArrayList<>();

    /**
     * 新房的销售状态
     */
    private List<String> sellStatusList = new ArrayList<>();

    /**
     * 商铺ID
     */
    private List<String> shoppingIds = new ArrayList<>();

    /**
     * 地铁站code
     */
    private List<String> stationCodeList = new ArrayList<>();

    /**
     * 地铁线code
     */
    private String lineCode;




    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    /**
     * Returns the stored list, not a copy; adding to it changes the request directly.
     */
    public List<String> getRegionCodes() {
        return regionCodes;
    }

    /**
     * Stores the reference as given; a later reset swaps in a new list rather than emptying this
     * one.
     */
    public void setRegionCodes(List<String> regionCodes) {
        this.regionCodes = regionCodes;
    }

    public void setAreaCode(String code){
        areaCode = code;
    }

    public String getAreaCode(){
        return areaCode;
    }

    public String getRentType() {
        return  rentType;
    }

    public void setRentType(String rentType){
        this.rentType = rentType;
    }

    /**
     * Unlike the other string fields, this value survives reset.
     */
    public String getIsOnly(){
        return  isOnly;
    }

    public void setIsOnly(String only){
        isOnly = only;
    }

    /**
     * Empty after reset; the region query in NDataProvide takes its city code from SPUtil, not
     * from this field.
     */
    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public List<String> getHouseYearsList() {
        return houseYearsList;
    }

    public void setHouseYearsList(List<String> houseYearsList) {
        this.houseYearsList = houseYearsList;
    }

    public List<String> getShoppingIds() {
        return shoppingIds;
    }

    public void setShoppingIds(List<String> shoppingIds) {
        this.shoppingIds = shoppingIds;
    }

    public List<AreaListBean> getAreaList() {
        return areaList;
    }

    /**
     * The list passed must be non-null, because isAreaSelect and isMoreSelect call size on it.
     */
    public void setAreaList(List<AreaListBean> areaList) {
        this.areaList = areaList;
    }

    public List<PriceListBean> getPriceList() {
        return priceList;
    }

    /**
     * The list passed must be non-null, because isPriceSelect calls size on it.
     */
    public void setPriceList(List<PriceListBean> priceList) {
        this.priceList = priceList;
    }

    public List<Integer> getRoomNumberList() {
        return roomNumberList;
    }

    /**
     * Holds Integer values, unlike the string lists beside it.
     */
    public void setRoomNumberList(List<Integer> roomNumberList) {
        this.roomNumberList = roomNumberList;
    }

    public List<TagListBean> getTagList() {
        return tagList;
    }

    public void setTagList(List<TagListBean> tagList) {
        this.tagList = tagList;
    }

    public List<String> getTowards() {
        return towards;
    }

    /**
     * The list passed must be non-null, because isMoreSelect calls size on it.
     */
    public void setTowards(List<String> towards) {
        this.towards = towards;
    }

    public List<BuildAgeListBean> getBuildAgeList() {
        return buildAgeList;
    }

    public void setBuildAgeList(List<BuildAgeListBean> buildAgeList) {
        this.buildAgeList = buildAgeList;
    }

    public List<String> getDecorationLevelList() {
        return decorationLevelList;
    }

    public void setDecorationLevelList(List<String> decorationLevelList) {
        this.decorationLevelList = decorationLevelList;
    }

    public List<String> getFloorTypeList() {
        return floorTypeList;
    }

    public void setFloorTypeList(List<String> floorTypeList) {
        this.floorTypeList = floorTypeList;
    }

    public List<String> getHasLiftList() {
        return hasLiftList;
    }

    public void setHasLiftList(List<String> hasLiftList) {
        this.hasLiftList = hasLiftList;
    }

    public List<String> getHouseOwnershipList() {
        return houseOwnershipList;
    }

    public void setHouseOwnershipList(List<String> houseOwnershipList) {
        this.houseOwnershipList = houseOwnershipList;
    }

    public List<String> getHousePurposeList() {
        return housePurposeList;
    }

    public void setHousePurposeList(List<String> housePurposeList) {
        this.housePurposeList = housePurposeList;
    }

    public List<String> getStationCodeList() {
        return stationCodeList;
    }

    public void setStationCodeList(List<String> stationCodeList) {
        this.stationCodeList = stationCodeList;
    }

    public List<String> getPropertyTypeList() {
        return propertyTypeList;
    }

    public void setPropertyTypeList(List<String> propertyTypeList) {
        this.propertyTypeList = propertyTypeList;
    }

    public void setSellStatusList(List<String> sellStatusList) {
        this.sellStatusList = sellStatusList;
    }

    public String getLineCode() {
        return lineCode;
    }

    public void setLineCode(String lineCode) {
        this.lineCode = lineCode;
    }



    /**
     * True once at least one area range is in the list; the empty list left by reset gives false.
     */
    public boolean isAreaSelect(){
        return areaList.size() > 0;
    }

    public boolean isPriceSelect(){
        return priceList.size() > 0;
    }

    public boolean isRoomSelect(){
        return roomNumberList.size() > 0;
    }

    /**
     * Checks only the area, towards and tag lists, so a request with just a decoration level or a
     * build-age range set returns false. areaList counts toward both this method and isAreaSelect.
     */
    public boolean isMoreSelect(){
        return areaList.size() > 0 || towards.size() > 0 || tagList.size() > 0;
    }


    /**
     * Area range kept as strings; the constructor takes the maximum first, so new
     * AreaListBean("120", "90") gives getMaxValue 120 and getMinValue 90.
     */
    public static class AreaListBean {

        public AreaListBean(String maxValue, String minValue) {
            maxArea = maxValue;
            minArea = minValue;
        }

        private String maxArea;
        private String minArea;

        public String getMaxValue() {
            return maxArea;
        }

        public void setMaxValue(String maxValue) {
            this.maxArea = maxValue;
        }

        public String getMinValue() {
            return minArea;
        }

        public void setMinValue(String minValue) {
            this.minArea = minValue;
        }
    }

    /**
     * Price range as strings, maximum first like AreaListBean: new PriceListBean("300", "200")
     * stores 300 as the max. Its fields are separate from NDataProvide's static minPrice and
     * maxPrice.
     */
    public static class PriceListBean {

        public PriceListBean(String maxValue, String minValue) {
            maxPrice = maxValue;
            minPrice = minValue;
        }

        private String maxPrice;
        private String minPrice;

        public String getMaxValue() {
            return maxPrice;
        }

        public void setMaxValue(String maxValue) {
            this.maxPrice = maxValue;
        }

        public String getMinValue() {
            return minPrice;
        }

        public void setMinValue(String minValue) {
            this.minPrice = minValue;
        }
    }

    /**
     * One selected tag; the constructor takes the code first, then the display name.
     */
    public static class TagListBean {

        public TagListBean(String code,String name){
            tagCode = code;
            tagName = name;
        }

        private String tagCode;
        private String tagName;

        public String getTagCode() {
            return tagCode;
        }

        public void setTagCode(String tagCode) {
            this.tagCode = tagCode;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }
    }

    /**
     * Build-age range held as ints rather than strings, again maximum first: new
     * BuildAgeListBean(10, 5) gives max 10 and min 5.
     */
    public static class BuildAgeListBean {

        public BuildAgeListBean(int max,int min){
            maxValue = max;
            minValue = min;
        }

        private int maxValue;
        private int minValue;

        public int getMaxValue() {
            return maxValue;
        }

        public void setMaxValue(int maxValue) {
            this.maxValue = maxValue;
        }

        public int getMinValue() {
            return minValue;
        }

        public void setMinValue(int minValue) {
            this.minValue = minValue;
        }
    }

}
