/*
 * Getter-only entry for one agent in SellDetailListResponse.orgList. With no setters or
 * constructor, its fields keep their defaults unless filled from outside the shown methods. Prices
 * are already strings in 万 and 元, and visitCountsDesStr is ready-made text.
 */
package com.garrilix.main.mine.response;

/**
 * 售卖我房源的一位中介及其挂出的房源
 */
public class AgentListBean {

    private String staffId;
    private String name;
    private String avatar;
    private String orgName;
    private String houseResourceName;
    private String main_image;
    private String priceWan;
    private String unitPriceYuan;
    private String visitCountsDesStr;
    /**
     * A boolean field defaults to false, so an entry where shade is never set reads as not shaded.
     */
    private boolean shade;

    public String getStaffId() {
        return staffId;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getHouseResourceName() {
        return houseResourceName;
    }

    public String getMain_image() {
        return main_image;
    }

    public String getPriceWan() {
        return priceWan;
    }

    public String getUnitPriceYuan() {
        return unitPriceYuan;
    }

    public String getVisitCountsDesStr() {
        return visitCountsDesStr;
    }

    public boolean isShade() {
        return shade;
    }
}
