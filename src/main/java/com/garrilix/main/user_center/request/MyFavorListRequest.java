/*
 * Request whose only field, userId, is filled once at construction from SPUtil.getData under a
 * fixed key, with an empty-string default.
 */
package com.garrilix.main.user_center.request;

import com.garrilix.base.base.BaseRequest;
import com.garrilix.dataprovider.sp.SPUtil;

public class MyFavorListRequest extends BaseRequest {

    private String userId;

    public MyFavorListRequest() {
        userId = (String) SPUtil.getData("sp.key.login.user.id", "");
    }
}
