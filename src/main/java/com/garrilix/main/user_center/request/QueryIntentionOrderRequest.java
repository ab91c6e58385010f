/*
 * Extends BaseRequest with two string fields, concernFlag and houseResourceId, read and written
 * through plain accessors with no defaults, so an unset field stays null.
 */
package com.garrilix.main.user_center.request;

import com.garrilix.base.base.BaseRequest;

public class QueryIntentionOrderRequest extends BaseRequest {

    private String concernFlag;
    private String houseResourceId;

    public String getConcernFlag() {
        return concernFlag;
    }

    public void setConcernFlag(String concernFlag) {
        this.concernFlag = concernFlag;
    }

    public String getHouseResourceId() {
        return houseResourceId;
    }

    public void setHouseResourceId(String houseResourceId) {
        this.houseResourceId = houseResourceId;
    }


}
