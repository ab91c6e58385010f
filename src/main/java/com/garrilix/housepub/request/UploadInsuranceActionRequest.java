/*
 * Carries one value, which is set through setAddress and has no getter.
 */
package com.garrilix.housepub.request;

/**
 * 保险浏览记录：所在页面的位置
 */
public class UploadInsuranceActionRequest {

    private String address;

    public void setAddress(String address) {
        this.address = address;
    }
}
