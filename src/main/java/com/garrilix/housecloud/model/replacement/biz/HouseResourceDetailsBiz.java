/*
 * Fetches one house's details by id with a GET to app/house/queryDetail. It parses the JSON reply
 * into a HouseResourceResponse tagged with this class's name. houseId is the only parameter added
 * to the base map.
 */
package com.garrilix.housecloud.model.replacement.biz;

import com.google.gson.JsonElement;
import com.garrilix.housecloud.model.replacement.response.HouseResourceResponse;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.wellerel.library.utils.GsonClient;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.TreeMap;

public class HouseResourceDetailsBiz extends BaseParamsBiz {

    private static final String TAG = "HouseResourceAddBiz";

    @Override
    protected String baseAPi() {
        return "app/house/queryDetail";
    }

    public void queryHouse(String houseId,  LifecycleProvider provider, HttpRxCallback callback) {
        TreeMap<String, Object> param = getParams();
        param.put("houseId", houseId);
        callback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement jsonElement) {
                // There is no try/catch here, unlike the save request. A reply Gson cannot map
                // throws out of parse instead of yielding a null response.
                HouseResourceResponse response = GsonClient.fromJson(jsonElement, HouseResourceResponse.class);
                return new Object[]{HouseResourceDetailsBiz.class.getName(), response};
            }
        });
        getRequest().request(HttpRequest.Method.GET, "TEST", param, provider, callback);
    }
}
