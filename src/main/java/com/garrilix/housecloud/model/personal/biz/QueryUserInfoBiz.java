/*
 * Posts the base parameters to fetch the user's information. The body is parsed into a list of
 * QueryUserInfoResponse and returned together with the QueryUserInfoBiz class name.
 */
package com.garrilix.housecloud.model.personal.biz;

import com.google.gson.JsonElement;
import com.garrilix.housecloud.model.personal.response.QueryUserInfoResponse;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.wellerel.library.utils.GsonClient;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.List;
import java.util.TreeMap;

/**
 * 查询个人信息
 */
public class QueryUserInfoBiz extends BaseParamsBiz {


    /**
     * Holds the same path that baseAPi returns.
     */
    private static final String API = "app/sysUser/user-message";

    public void queryUserInfo(LifecycleProvider lifecycleProvider, HttpRxCallback httpRxCallback) {
        TreeMap<String, Object> params = getParams();
        httpRxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement jsonElement) {
                List<QueryUserInfoResponse> queryUserInfoResponses = GsonClient.fromJson2List(jsonElement, QueryUserInfoResponse.class, -1);
                // Uses the outer class name as the tag, so a receiver can match on
                // QueryUserInfoBiz.class.getName() rather than on an anonymous class name.
                return new Object[]{QueryUserInfoBiz.class.getName(), queryUserInfoResponses};
            }
        });
        getRequest().request(HttpRequest.Method.POST, "TEST", params, lifecycleProvider, httpRxCallback);
    }

    @Override
    protected String baseAPi() {
        return "app/sysUser/user-message";
    }
}
