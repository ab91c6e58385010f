package com.garrilix.findhouse.model.response;

/**
 * 商圈: one business district of a district. A child named "不限" stands for the whole district.
 */
public class DistrictChildBean {

    private String code;
    private String name;
    private String value;
    /**
     * Name of the district this business district belongs to.
     */
    private String districtName;
    private boolean selected;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getDistrictName() {
        return districtName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
