/*
 * Each banner pairs the image in img with the link in url, both strings.
 */
package com.garrilix.housepub.response;

/**
 * 保险超市顶部的轮播图
 */
public class FinancialBannerResponse {

    private String img;
    private String url;

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }
}
