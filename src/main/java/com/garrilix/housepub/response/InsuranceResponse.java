/*
 * Wraps the recommended products; getProductList returns null when no list was set.
 */
package com.garrilix.housepub.response;

import java.util.List;

/**
 * 推荐的保险产品
 */
public class InsuranceResponse {

    private List<InsuranceListResponse> productList;

    public List<InsuranceListResponse> getProductList() {
        return productList;
    }
}
