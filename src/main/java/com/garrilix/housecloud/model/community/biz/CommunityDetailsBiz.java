/*
 * Sends a GET request for one community's details, keyed by its id, and delivers the parsed result
 * to the caller's callback. request takes the parameter map from the base class and adds the id.
 * It installs a parser on the callback that turns the JSON response into a
 * CommunityDetailResponse, then starts the request. The parser returns two elements: the parser's
 * own class name at index 0 and the parsed object at index 1, which callers read.
 */
package com.garrilix.housecloud.model.community.biz;

import com.google.gson.JsonElement;
import com.wellerel.library.utils.GsonClient;
import com.garrilix.housecloud.model.community.response.CommunityDetailResponse;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.wellerel.library.utils.LogUtils;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.TreeMap;

/**
 * 小区详情
 */
public class CommunityDetailsBiz extends BaseParamsBiz {

    private static final String TAG = "CommunityDetailsBiz";

    @Override
    protected String baseAPi() {
        // Endpoint path for the details lookup that this subclass supplies to the base class.
        return "app/community/getDetailById";
    }

    /**
     * @param id      查询的id
     * @param context 生命周期提供者
     * @param obj     请求结果
     */
    public void request(String id, LifecycleProvider context, HttpRxCallback obj) {
        TreeMap<String, Object> param = getParams();
        param.put("id", id);

        // The parser is set before the request starts, so it is in place whenever the response
        // comes back.
        obj.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement response) {
                LogUtils.d(TAG, "parse: " + response);
                CommunityDetailResponse listResponse = GsonClient.fromJson(response, CommunityDetailResponse.class);
                return new Object[]{this.getClass().getName(), listResponse};
            }
        });
        // Starts the GET with the map that now holds the id, passing along the lifecycle provider
        // and the callback that carries the parser.
        getRequest().request(HttpRequest.Method.GET, "TEST", param, context, obj);
    }
}
