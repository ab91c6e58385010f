/*
 * Mutable holder that PropertySellPresenter.sell hands on to PropertySellBiz. Every field is a
 * String set through its setter with no checks, so null or empty values pass through unchanged,
 * and the price is text rather than a number.
 */
package com.garrilix.main.mine.request;

/**
 * 一键出售: which of my houses, the owner's name, a phone and the asking price (万).
 */
public class PropertySellRequest {

    private String houseId;
    private String proprietorName;
    private String phone;
    private String price;

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getProprietorName() {
        return proprietorName;
    }

    public void setProprietorName(String proprietorName) {
        this.proprietorName = proprietorName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
