/*
 * Mutable holder for one residential community's descriptive figures, read and written only
 * through matching getter and setter pairs that store or return a field as is, with no validation,
 * parsing or defaults. Most values are display strings that may already carry a unit or a label
 * prefix, so callers show them rather than compute with them; the parking count is the one int.
 * Each accessor touches only its own field, so setters may run in any order and an unset string
 * reads back as null.
 */
package com.garrilix.findhouse.model.response.main;

public class CommunityInfoModelBean {
    //物业公司
    private String propertyCompany;
    //停车位	678
    private int parkNum;
    //物业费	3.5
    private String propertyWan;
    //物业费后单位	元/㎡/月
    private String propertyYuan;
    //占地面积	210435㎡
    private String landArea;
    //建造年代	2009年代建
    private String buildYear;
    //容积率	3.02
    private String plotRatio;
    //建筑面积	567322㎡
    private String buildArea;
    //建筑面积后单位	总面积：567322㎡
    private String buildAreaDesc;
    //占地面积后单位	总面积：210435㎡
    private String landAreaDesc;
    //供电方式	城供
    private String electricType;
    //绿化率 35.00%
    private String greenRate;
    //绿化率后使用 绿化率：35.00%
    private String greenRateDesc;
    //开发商
    private String buildCompany;
    //建筑类型
    private String buildType;

    public String getPropertyCompany() {
        return propertyCompany;
    }

    public void setPropertyCompany(String propertyCompany) {
        this.propertyCompany = propertyCompany;
    }

    /**
     * Returns 0 when never set, since the field is a primitive int, so an unset bean cannot be
     * told apart from one whose count really is zero.
     */
    public int getParkNum() {
        return parkNum;
    }

    public void setParkNum(int parkNum) {
        this.parkNum = parkNum;
    }

    public String getPropertyWan() {
        return propertyWan;
    }

    public void setPropertyWan(String propertyWan) {
        this.propertyWan = propertyWan;
    }

    public String getPropertyYuan() {
        return propertyYuan;
    }

    public void setPropertyYuan(String propertyYuan) {
        this.propertyYuan = propertyYuan;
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

    public String getBuildArea() {
        return buildArea;
    }

    public void setBuildArea(String buildArea) {
        this.buildArea = buildArea;
    }

    /**
     * buildAreaDesc is stored apart from buildArea and neither setter touches the other field, so
     * a caller that changes one figure must set both to keep the labeled text in step with the raw
     * value.
     */
    public String getBuildAreaDesc() {
        return buildAreaDesc;
    }

    public void setBuildAreaDesc(String buildAreaDesc) {
        this.buildAreaDesc = buildAreaDesc;
    }

    public String getLandAreaDesc() {
        return landAreaDesc;
    }

    public void setLandAreaDesc(String landAreaDesc) {
        this.landAreaDesc = landAreaDesc;
    }

    public String getElectricType() {
        return electricType;
    }

    public void setElectricType(String electricType) {
        this.electricType = electricType;
    }

    public String getGreenRate() {
        return greenRate;
    }

    public void setGreenRate(String greenRate) {
        this.greenRate = greenRate;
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

    public String getPropertyDesc() {
        return propertyDesc;
    }

    public void setPropertyDesc(String propertyDesc) {
        this.propertyDesc = propertyDesc;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    /**
     * These two fields sit below their accessors, which Java allows; unlike the fields above they
     * carry no sample value, and nothing here relates them to propertyWan or propertyYuan.
     */
    private String propertyDesc;
    private String property;

    public String getGreenRateDesc() {
        return greenRateDesc;
    }

    public void setGreenRateDesc(String greenRateDesc) {
        this.greenRateDesc = greenRateDesc;
    }
}
