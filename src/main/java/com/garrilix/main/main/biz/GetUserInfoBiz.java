/*
 * Fetches user data from "app/sysUser/user-message" by GET with only the base parameters, and
 * leaves the reply unparsed. The ParseHelper logs the reply and returns this class's name, the raw
 * JSON element and its string form. PersonalInfoBiz calls the same path but maps the reply to
 * PersonInfoResponse.
 */
package com.garrilix.main.main.biz;

import com.google.gson.JsonElement;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.wellerel.library.utils.LogUtils;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.TreeMap;

public class GetUserInfoBiz extends BaseParamsBiz {

    private static final String TAG = "GetUserInfoBiz";

    /**
     * No extra parameters are added, so the request carries only what getParams supplies.
     */
    public void getUserInfo(LifecycleProvider lifecycleProvider, HttpRxCallback callback) {
        TreeMap<String, Object> treeMap = getParams();
        callback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement resultJson) {

                LogUtils.d(TAG, "parse: " + resultJson);
                return new Object[]{GetUserInfoBiz.class.getName(), resultJson, resultJson.toString()};
            }
        });

        this.getRequest().request(HttpRequest.Method.GET, "TEST", treeMap, lifecycleProvider, callback);
    }


    @Override
    protected String baseAPi() {
        return "app/sysUser/user-message";
    }
}
