/*
 * One address in a single-choice list, with a select flag that only the setter changes.
 */
package com.garrilix.housepub.response;

/**
 * 我的房产，单选列表的一项
 */
public class YZHouseListResponse {

    private String address;
    private boolean select;

    public String getAddress() {
        return address;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
