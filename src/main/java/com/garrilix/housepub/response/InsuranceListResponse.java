/*
 * A read-only product entry whose id is read through getid.
 */
package com.garrilix.housepub.response;

/**
 * 一个保险产品
 */
public class InsuranceListResponse {

    private String id;
    private String productName;
    private String productRemark;
    private String defaultImgUrl;
    private String productUrl;
    /**
     * The lowest price is held twice: as a Long, which is null when absent, and as the string
     * lowestPriceYuan.
     */
    private Long lowestPrice;
    private String lowestPriceYuan;

    public String getid() {
        return id;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductRemark() {
        return productRemark;
    }

    public String getDefaultImgUrl() {
        return defaultImgUrl;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public Long getLowestPrice() {
        return lowestPrice;
    }

    public String getLowestPriceYuan() {
        return lowestPriceYuan;
    }
}
