/*
 * Holds the detail data for one community. CommunityDetailsBiz fills it from the JSON response
 * through GsonClient.fromJson. Every scalar value is kept as a String, and every image collection
 * is a List of String, so nothing is parsed or converted here. Most members are plain getters and
 * setters. The only exceptions are two getters that turn a raw count into display text, using "--"
 * as a placeholder when the value is absent or contains a hyphen.
 */
package com.garrilix.housecloud.model.community.response;

import com.wellerel.library.utils.Utils;

import java.util.List;

public class CommunityDetailResponse {

    /**
     * No field has an initializer and no constructor is declared, so any field the response does
     * not set stays null. Callers must allow for null before using any value.
     */
    private String address;
    private String areaCode;
    private String buildArea;
    private String buildCompany;
    private String buildType;
    private String buildYear;
    private String greenRate;
    private String id;
    private String name;
    private String onSaleNumber;
    private String parkNum;
    private String percent;
    private String plotRatio;
    private String property;
    private String propertyCompany;
    private String lastMonthPrice;
    private String monthDesc;
    private String number;
    private String price;
    private String priceWan;
    private String priceYuan;
    private String shoppingDistrictName;
    private String upFlag;
    /**
     * The three image lists also start as null rather than empty, so code that iterates them needs
     * a null check.
     */
    private List<String> imagesList;
    private List<String> layoutImageUrl;
    private List<String> viewImageUrl;
    private String rentNumber; // 租赁数量
    private String soldNumber;
    private String totalHouses;
    private String landArea;
    private String increaseFlag;
    private String propertyTypeDesc;
    private String valuatePrice;
    private String valuatePriceYuan;
    /**
     * Kept apart from onSaleNumber, and getOnSaleNumberWithTao never reads it; that method formats
     * only onSaleNumber.
     */
    private String onSaleNumberStr;
    private String hotDesc;
    private String hotUrl;

    public String getPriceWan() {
        return priceWan;
    }

    public void setPriceWan(String priceWan) {
        this.priceWan = priceWan;
    }

    public String getHotDesc() {
        return hotDesc;
    }

    public void setHotDesc(String hotDesc) {
        this.hotDesc = hotDesc;
    }

    public String getHotUrl() {
        return hotUrl;
    }

    public void setHotUrl(String hotUrl) {
        this.hotUrl = hotUrl;
    }


    public String getValuatePriceYuan() {
        return valuatePriceYuan;
    }

    public void setValuatePriceYuan(String valuatePriceYuan) {
        this.valuatePriceYuan = valuatePriceYuan;
    }

    public String getOnSaleNumberStr() {
        return onSaleNumberStr;
    }

    public void setOnSaleNumberStr(String onSaleNumberStr) {
        this.onSaleNumberStr = onSaleNumberStr;
    }

    public String getIncreaseFlag() {
        return increaseFlag;
    }

    public void setIncreaseFlag(String increaseFlag) {
        this.increaseFlag = increaseFlag;
    }

    public String getPropertyTypeDesc() {
        return propertyTypeDesc;
    }

    public void setPropertyTypeDesc(String propertyTypeDesc) {
        this.propertyTypeDesc = propertyTypeDesc;
    }

    public String getParkNum() {
        return parkNum;
    }

    public void setParkNum(String parkNum) {
        this.parkNum = parkNum;
    }

    public String getLandArea() {
        return landArea;
    }

    public void setLandArea(String landArea) {
        this.landArea = landArea;
    }

    public String getBuildYear() {
        return buildYear;
    }

    public void setBuildYear(String buildYear) {
        this.buildYear = buildYear;
    }

    public String getPlotRatio() {
        return plotRatio;
    }

    public void setPlotRatio(String plotRatio) {
        this.plotRatio = plotRatio;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getMonthDesc() {
        return monthDesc;
    }

    public void setMonthDesc(String monthDesc) {
        this.monthDesc = monthDesc;
    }

    public String getLastMonthPrice() {
        return lastMonthPrice;
    }

    public void setLastMonthPrice(String lastMonthPrice) {
        this.lastMonthPrice = lastMonthPrice;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getUpFlag() {
        return upFlag;
    }

    public void setUpFlag(String upFlag) {
        this.upFlag = upFlag;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPropertyCompany() {
        return propertyCompany;
    }

    public void setPropertyCompany(String propertyCompany) {
        this.propertyCompany = propertyCompany;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns the raw stored text, with no placeholder; getRentNumberWithTao is the formatted
     * form.
     */
    public String getRentNumber() {
        return rentNumber;
    }

    /**
     * Returns rentNumber unchanged, with no unit added, when Utils.isNullOrZeroLength is false for
     * it and it contains no hyphen; otherwise it returns "--". For example, "12" gives "12", while
     * "3-5" or "-" gives "--". The hyphen test runs only after the length check passes.
     */
    public String getRentNumberWithTao() {
        if (!Utils.isNullOrZeroLength(rentNumber) && !rentNumber.contains("-")) {
            return rentNumber;
        } else {
            return "--";
        }
    }

    public void setRentNumber(String rentNumber) {
        this.rentNumber = rentNumber;
    }

    public String getSoldNumber() {
        return soldNumber;
    }

    public void setSoldNumber(String soldNumber) {
        this.soldNumber = soldNumber;
    }

    public String getTotalHouses() {
        return totalHouses;
    }

    public void setTotalHouses(String totalHouses) {
        this.totalHouses = totalHouses;
    }

    public String getValuatePrice() {
        return valuatePrice;
    }

    public void setValuatePrice(String valuatePrice) {
        this.valuatePrice = valuatePrice;
    }

    public String getBuildArea() {
        return buildArea;
    }

    public void setBuildArea(String buildArea) {
        this.buildArea = buildArea;
    }

    public String getGreenRate() {
        return greenRate;
    }

    public void setGreenRate(String greenRate) {
        this.greenRate = greenRate;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    /**
     * Returns the raw stored text; getOnSaleNumberWithTao is the formatted form.
     */
    public String getOnSaleNumber() {
        return onSaleNumber;
    }

    /**
     * Appends "套" when Utils.isNullOrZeroLength is false for onSaleNumber and the value contains
     * no hyphen; otherwise it returns "--". For example, "8" gives "8套", and "-" gives "--".
     * Unlike getRentNumberWithTao, this method adds the unit.
     */
    public String getOnSaleNumberWithTao() {
        if (!Utils.isNullOrZeroLength(onSaleNumber) && !onSaleNumber.contains("-")) {
            return onSaleNumber + "套";
        } else {
            return "--";
        }
    }

    public void setOnSaleNumber(String onSaleNumber) {
        this.onSaleNumber = onSaleNumber;
    }

    public String getBuildCompany() {
        return buildCompany;
    }

    public void setBuildCompany(String buildCompany) {
        this.buildCompany = buildCompany;
    }

    public String getBuildType() {
        return buildType;
    }

    public void setBuildType(String buildType) {
        this.buildType = buildType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShoppingDistrictName() {
        return shoppingDistrictName;
    }

    public void setShoppingDistrictName(String shoppingDistrictName) {
        this.shoppingDistrictName = shoppingDistrictName;
    }

    public String getPriceYuan() {
        return priceYuan;
    }

    public void setPriceYuan(String priceYuan) {
        this.priceYuan = priceYuan;
    }

    /**
     * Declared to return List<?> even though the field and setter use List of String. Callers
     * therefore read the elements as Object and must cast them to String.
     */
    public List<?> getViewImageUrl() {
        return viewImageUrl;
    }

    public void setViewImageUrl(List<String> viewImageUrl) {
        this.viewImageUrl = viewImageUrl;
    }

    public List<String> getLayoutImageUrl() {
        return layoutImageUrl;
    }

    public void setLayoutImageUrl(List<String> layoutImageUrl) {
        this.layoutImageUrl = layoutImageUrl;
    }

    public List<String> getImagesList() {
        return imagesList;
    }

    public void setImagesList(List<String> imagesList) {
        this.imagesList = imagesList;
    }

}
