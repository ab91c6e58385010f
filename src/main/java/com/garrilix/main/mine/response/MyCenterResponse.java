/*
 * Holds the user-center data returned by the server, with counts and money values kept as strings
 * plus lists of houses, sold-out entries and insurance products. The getters for the house and
 * sold-out lists replace null with an empty list stored in the field, so callers can iterate
 * without null checks. isNoTotalPropertyWan decides whether the total property value should be
 * treated as absent. getSoldOutListWithFirstData builds a separate one-item view of the sold-out
 * list.
 */
package com.garrilix.main.mine.response;

import com.wellerel.library.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MyCenterResponse {
    private String soldOutCount;
    private String browseCount;
    private List<HouseListBean> houseList;
    private List<SoldOutListBean> soldOutList;
    private String maxUnitPrice;
    private String totalProperty;
    private String totalPropertyYuan;
    private String maxUnitPriceYuan;
    private String totalPropertyWan;
    private String maxUnitPriceWan;
    private String appointmentCount;
    /**
     * Defaults to "0" so the getter has a value when the field is never set.
     */
    private String authRealName = "0";
    private List<MyCenterInsuranceResponse> myInsuranceProductVoList;

    public String getAppointmentCount() {
        return appointmentCount;
    }

    public void setAppointmentCount(String appointmentCount) {
        this.appointmentCount = appointmentCount;
    }

    public String getAuthRealName() {
        // Concatenating with "" turns a null field into the text "null" rather than returning
        // null, so a null passed to the setter reads back as "null".
        return authRealName + "";
    }

    public void setAuthRealName(String authRealName) {
        this.authRealName = authRealName;
    }

    public List<MyCenterInsuranceResponse> getMyInsuranceProductVoList() {
        return myInsuranceProductVoList;
    }

    public void setMyInsuranceProductVoList(List<MyCenterInsuranceResponse> myInsuranceProductVoList) {
        this.myInsuranceProductVoList = myInsuranceProductVoList;
    }

    public String getMaxUnitPriceWan() {
        return maxUnitPriceWan;
    }

    public void setMaxUnitPriceWan(String maxUnitPriceWan) {
        this.maxUnitPriceWan = maxUnitPriceWan;
    }

    public String getBrowseCount() {
        return browseCount;
    }

    public void setBrowseCount(String browseCount) {
        this.browseCount = browseCount;
    }

    public String getTotalProperty() {
        return totalProperty;
    }

    public void setTotalProperty(String totalProperty) {
        this.totalProperty = totalProperty;
    }

    public String getTotalPropertyYuan() {
        return totalPropertyYuan;
    }

    public void setTotalPropertyYuan(String totalPropertyYuan) {
        this.totalPropertyYuan = totalPropertyYuan;
    }

    public String getMaxUnitPriceYuan() {
        return maxUnitPriceYuan;
    }

    public void setMaxUnitPriceYuan(String maxUnitPriceYuan) {
        this.maxUnitPriceYuan = maxUnitPriceYuan;
    }

    public String getTotalPropertyWan() {
        return totalPropertyWan;
    }

    public boolean isNoTotalPropertyWan() {
        // True when the value is null or empty, contains a minus sign anywhere, or is exactly "0".
        // For example "-3.2" gives true and "120" gives false, while "0.00" gives false because
        // only the exact text "0" matches.
        return Utils.isNullOrZeroLength(getTotalPropertyWan()) || getTotalPropertyWan().contains("-") || getTotalPropertyWan().equals("0");
    }

    public void setTotalPropertyWan(String totalPropertyWan) {
        this.totalPropertyWan = totalPropertyWan;
    }

    public String getMaxUnitPrice() {
        return maxUnitPrice;
    }

    public void setMaxUnitPrice(String maxUnitPrice) {
        this.maxUnitPrice = maxUnitPrice;
    }

    public String getSoldOutCount() {
        return soldOutCount;
    }

    public void setSoldOutCount(String soldOutCount) {
        this.soldOutCount = soldOutCount;
    }

    public List<HouseListBean> getHouseList() {
        // The new empty list is stored in the field, so later calls return the same instance and
        // items a caller adds to it are kept.
        if (houseList == null)
            houseList = new ArrayList<>();
        return houseList;
    }

    public void setHouseList(List<HouseListBean> houseList) {
        this.houseList = houseList;
    }

    public List<SoldOutListBean> getSoldOutList() {
        // Same lazy replacement as getHouseList, so the returned list is the one held by this
        // object.
        if (soldOutList == null)
            soldOutList = new ArrayList<>();
        return soldOutList;
    }

    /**
     * 获取只含第一个数据的列表
     */
    public List<SoldOutListBean> getSoldOutListWithFirstData() {
        // Reads the field directly, so unlike getSoldOutList it never creates soldOutList. A fresh
        // list is built on each call: [a, b, c] gives [a], and null or empty gives an empty list.
        // Changing the result does not touch soldOutList.
        List<SoldOutListBean> soldOutListBeanArrayList = new ArrayList<>();
        if (soldOutList != null && soldOutList.size() > 0)
            soldOutListBeanArrayList.add(this.soldOutList.get(0));
        return soldOutListBeanArrayList;
    }

    public void setSoldOutList(List<SoldOutListBean> soldOutList) {
        this.soldOutList = soldOutList;
    }
}
