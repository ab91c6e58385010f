/*
 * Asks the server for the houses near one house. request puts the house id into the map from
 * getParams, installs a parser that turns the answer into a HouseRecommendResponse, and sends a
 * GET to queryNearby.
 */
package com.garrilix.housecloud.model.house.biz;

import com.google.gson.JsonElement;
import com.garrilix.main.home.response.HouseRecommendResponse;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.wellerel.library.utils.GsonClient;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.TreeMap;

/**
 * 附近好房: houses recommended beside one house.
 */
public class HouseRecommendBiz extends BaseParamsBiz {

    @Override
    protected String baseAPi() {
        return "app/houseResource/queryNearby";
    }

    /**
     * The result is {HouseRecommendBiz's name, HouseRecommendResponse}.
     */
    public void request(String id, LifecycleProvider lifecycleProvider, HttpRxCallback httpRxCallback) {
        TreeMap<String, Object> params = getParams();
        params.put("id", id);
        // The parser is set on the callback before the request is sent, so the answer is parsed
        // before onSuccess sees it.
        httpRxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement response) {
                HouseRecommendResponse recommendResponse = GsonClient.fromJson(response, HouseRecommendResponse.class);
                // The class name at index 0 lets the view's showResult tell this result apart from
                // those of other requests.
                return new Object[]{HouseRecommendBiz.class.getName(), recommendResponse};
            }
        });
        getRequest().request(HttpRequest.Method.GET, "TEST", params, lifecycleProvider, httpRxCallback);
    }
}
