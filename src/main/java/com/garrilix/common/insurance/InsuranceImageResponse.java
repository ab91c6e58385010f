/*
 * Holds one insurance ad as plain strings with getters only, so its values can only be filled from
 * outside the class.
 */
package com.garrilix.common.insurance;

/**
 * 保险广告位：图片、点击打开的链接和其关联的产品
 */
public class InsuranceImageResponse {

    private String image;
    private String linkUrl;
    private String productIds;

    public String getImage() {
        return image;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getProductIds() {
        return productIds;
    }
}
