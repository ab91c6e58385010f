/*
 * Posts a query for the user's statistics and returns them as a MineCenterResponse. Unlike the
 * BaseParamsBiz classes here, it starts from a new empty TreeMap and carries the endpoint inside
 * the map under the API_URL key.
 */
package com.garrilix.main.mine.biz;

import com.google.gson.JsonElement;
import com.garrilix.main.mine.response.MineCenterResponse;
import com.garrilix.network.base.BaseBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.wellerel.library.utils.GsonClient;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.TreeMap;

public class QueryMineCenterBiz extends BaseBiz {

    private final static String API = "app/statistics/queryMyStatistics";

    public void queryMineCenter(LifecycleProvider lifecycleProvider, HttpRxCallback rxCallback) {
        TreeMap<String, Object> params = new TreeMap<>();

        // The path travels as an ordinary map entry keyed API_URL, and it is the only entry this
        // method adds.
        params.put("API_URL", API);
        rxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement dataJson) {
                MineCenterResponse response = GsonClient.fromJson(dataJson, MineCenterResponse.class);
                return new Object[]{QueryMineCenterBiz.class.getName(), response};
            }
        });
        getRequest().request(HttpRequest.Method.POST, "TEST", params, lifecycleProvider, rxCallback);
    }
}
