/*
 * Fetches one house's details with GET. It puts the id into the map from getParams(), sends it to
 * the path from baseAPi() and hands back the JSON unparsed.
 */
package com.garrilix.main.user_center.biz;

import android.util.Log;

import com.google.gson.JsonElement;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.TreeMap;

public class HouseDetailsBiz extends BaseParamsBiz {

    private static final String TAG = "HouseDetailsBiz";

    @Override
    protected String baseAPi() {
        return "app/house/getHouseDetail";
    }

    /**
     * The id is put into the map exactly as given; no null or empty check is made before sending.
     */
    public void request(String id, LifecycleProvider lifecycleProvider, HttpRxCallback httpRxCallback) {
        TreeMap<String, Object> params = getParams();
        params.put("id", id);

        httpRxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement response) {
                // Each response is written to the debug log in full before the array is returned.
                Log.d(TAG, "parse: " + response);
                // The tag is HouseDetailsBiz's name, and the payload is the raw JSON.
                return new Object[]{HouseDetailsBiz.class.getName(), response};
            }
        });

        getRequest().request(HttpRequest.Method.GET, "TEST", params, lifecycleProvider,
                httpRxCallback);
    }
}
