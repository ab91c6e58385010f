/*
 * Loads one house's details by id with GET and parses the reply into a PubHouseDetailResponse.
 * request puts the id into the base map, sets the parser on the callback and then starts the call.
 * It uses the same response model as PubHouseResourceBiz but a different path and method.
 */
package com.garrilix.housepub.biz;

import com.google.gson.JsonElement;
import com.garrilix.housepub.response.PubHouseDetailResponse;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.wellerel.library.utils.GsonClient;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.TreeMap;

public class PubHouseDetailsBiz extends BaseParamsBiz {

    @Override
    protected String baseAPi() {
        return "app/house/getHouseDetail";
    }

    public void request(String params, LifecycleProvider lifecycle, HttpRxCallback callback) {
        TreeMap<String,Object> paramsMap = getParams();
        // The id string is sent unchanged; null or empty values are not checked here.
        paramsMap.put("id",params);
        callback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement response) {
                // The whole reply maps to one detail object.
                PubHouseDetailResponse houseDetailResponse = GsonClient.fromJson(response, PubHouseDetailResponse.class);
                return new Object[]{PubHouseResourceBiz.class.getName(),houseDetailResponse};
            }
        });
        getRequest().request(HttpRequest.Method.GET, "TEST",paramsMap,lifecycle,callback);
    }

}
