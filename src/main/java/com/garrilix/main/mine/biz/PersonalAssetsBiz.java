/*
 * Fetches the details of one house by id over GET and delivers them as a PropertyDetailsResponse.
 * The request method puts houseId into the map from getParams, attaches a parser to the callback
 * and sends the call. The path comes from baseAPi instead of going into the map.
 */
package com.garrilix.main.mine.biz;

import com.google.gson.JsonElement;
import com.garrilix.main.mine.response.PropertyDetailsResponse;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.wellerel.library.utils.GsonClient;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.TreeMap;

/**
 * 个人房产
 */
public class PersonalAssetsBiz extends BaseParamsBiz {
    private static final String TAG = "PersonalAssetsBiz";

    @Override
    protected String baseAPi() {
        return "app/house/queryHouseDetail";
    }

    public void request(String houseId , LifecycleProvider lifecycleProvider, HttpRxCallback rxCallback) {
        TreeMap<String, Object> params = getParams();
        params.put("houseId", houseId);

        rxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement dataJson) {
                // Slot 0 carries this class's name so the receiver can tell which request produced
                // the object in slot 1.
                PropertyDetailsResponse properDetailList = GsonClient.fromJson(dataJson, PropertyDetailsResponse.class);
                return new Object[]{PersonalAssetsBiz.class.getName(), properDetailList};
            }
        });
        getRequest().request(HttpRequest.Method.GET, "TEST", params, lifecycleProvider, rxCallback);
    }

}
