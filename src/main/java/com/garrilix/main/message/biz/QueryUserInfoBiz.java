/*
 * Sends a POST with a list of phone numbers to the endpoint that looks up users by IM account. The
 * caller's callback gets a parser that turns the returned JSON into a list of
 * QueryUserInfoResponse. That parser must be set before the request is sent.
 */
package com.garrilix.main.message.biz;

import com.google.gson.JsonElement;
import com.garrilix.main.message.response.QueryUserInfoResponse;
import com.garrilix.network.base.BaseBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.wellerel.library.utils.GsonClient;
import com.wellerel.library.utils.LogUtils;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.List;
import java.util.TreeMap;

public class QueryUserInfoBiz extends BaseBiz {
    private static final String TAG = "QueryUserInfoBiz";
    private static final String API = "app/sys-system/getUsersInfoByImAccount";

    public void queryUserInfo(List<String> phone, LifecycleProvider provider, HttpRxCallback callback) {
        // The API path goes into the same parameter map as the phone list, under the key API_URL.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("phones", phone);
        treeMap.put("API_URL", API);
        // The parser returns a two-element array: this class's name first, then the parsed user
        // list.
        callback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement data) {
                LogUtils.d(TAG, "parse: "+data);
                List<QueryUserInfoResponse> users =GsonClient.fromJson2List(data, QueryUserInfoResponse.class,-1);
                Object[] apiResponses = new Object[]{QueryUserInfoBiz.class.getName(), users};
                return apiResponses;
            }
        });
        // The request is tied to the given lifecycle provider.
        getRequest().request(HttpRequest.Method.POST, "TEST", treeMap, provider, callback);
    }
}
