/*
 * Wraps the recommended product list; getProductList returns the field as stored, so it is null
 * when the answer has no productList, unlike the list getters in user_center that swap in an empty
 * list.
 */
package com.garrilix.main.mine.response;

import java.util.List;

/**
 * Answer of app/insuranceProduct/queryRecommendProduct: the recommended products.
 */
public class InsuranceResponse {

    private List<ProductListBean> productList;

    public List<ProductListBean> getProductList() {
        return productList;
    }

    /**
     * One recommended product; productUrl and defaultImgUrl are address strings, and
     * lowestPriceYuan is the starting price as text in 元.
     */
    public static class ProductListBean {
        private String id;
        private String productName;
        private String productRemark;
        private String defaultImgUrl;
        private String productUrl;
        private String lowestPriceYuan;

        public String getId() {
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

        public String getLowestPriceYuan() {
            return lowestPriceYuan;
        }
    }
}
