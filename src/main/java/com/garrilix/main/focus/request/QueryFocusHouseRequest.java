package com.garrilix.main.focus.request;

import com.garrilix.base.base.BaseRequest;
import com.garrilix.dataprovider.sp.SPUtil;

/**
 * 盯房条件查询: the saved watch conditions of the logged-in customer.
 */
public class QueryFocusHouseRequest extends BaseRequest {

    /**
     * The logged-in user's id, as stored at login.
     */
    public String getCustomerId() {
        return SPUtil.getString("sp.key.login.user.id", "");
    }
}
