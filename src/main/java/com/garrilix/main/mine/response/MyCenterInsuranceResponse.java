package com.garrilix.main.mine.response;

/**
 * One of my insurance products in the personal centre.
 */
public class MyCenterInsuranceResponse {

    private String id;
    private String productName;
    private String productUrl;

    public String getId() {
        return id;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductUrl() {
        return productUrl;
    }
}
