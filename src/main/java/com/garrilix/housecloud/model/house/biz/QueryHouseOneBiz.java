/*
 * Fetches the details of one house. request adds the id to the map from getParams, installs a
 * parser that turns the answer into a HouseOneResponse, and sends a GET to queryOne.
 */
package com.garrilix.housecloud.model.house.biz;

import com.google.gson.JsonElement;
import com.garrilix.housecloud.model.house.response.HouseOneResponse;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.wellerel.library.utils.GsonClient;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.TreeMap;

/**
 * 查询单个房源详情
 */
public class QueryHouseOneBiz extends BaseParamsBiz {

    @Override
    protected String baseAPi() {
        return "app/houseResource/queryOne";
    }

    /**
     * The result is {QueryHouseOneBiz's name, HouseOneResponse}.
     */
    public void request(String id, LifecycleProvider lifecycleProvider, HttpRxCallback httpRxCallback) {
        TreeMap<String, Object> params = getParams();
        // The id is the only parameter added beyond those getParams supplies.
        params.put("id", id);
        httpRxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement response) {
                HouseOneResponse houseOneResponse = GsonClient.fromJson(response, HouseOneResponse.class);
                // Tagged with this class's name so the detail view can tell this result from the
                // recommendations and bookings that also reach its showResult.
                return new Object[]{QueryHouseOneBiz.class.getName(), houseOneResponse};
            }
        });
        getRequest().request(HttpRequest.Method.GET, "TEST", params, lifecycleProvider, httpRxCallback);
    }
}
