/*
 * Loads the list of houses the user owns, using GET. It passes the OwnerHouseRequest to
 * getParams(ownerHouseRequest), so every parameter comes from that call and none is added in this
 * class. The reply is logged and then parsed into OwnerHouseListResponse.
 */
package com.garrilix.main.user_center.biz;

import android.util.Log;

import com.google.gson.JsonElement;
import com.garrilix.main.user_center.request.OwnerHouseRequest;
import com.garrilix.main.user_center.response.OwnerHouseListResponse;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.wellerel.library.utils.GsonClient;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.TreeMap;

public class MyPublishHouseListBiz extends BaseParamsBiz<OwnerHouseRequest> {

    private static final String TAG = "MyPublishHouseListBiz";

    @Override
    protected String baseAPi() {
        return "app/house/queryOwnHouseList";
    }

    public void request(OwnerHouseRequest ownerHouseRequest, LifecycleProvider lifecycleProvider,
                        HttpRxCallback httpRxCallback) {
        TreeMap<String, Object> params = getParams(ownerHouseRequest);

        httpRxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement response) {
                // Logs the raw JSON at debug level, then converts it to OwnerHouseListResponse.
                Log.d(TAG, "parse: " + response);
                OwnerHouseListResponse ownerHouseListResponse = GsonClient.fromJson(response,
                        OwnerHouseListResponse.class);
                // getClass() runs inside the anonymous ParseHelper, so the tag is that inner
                // class's name, not MyPublishHouseListBiz's name.
                return new Object[]{getClass().getName(), ownerHouseListResponse};
            }
        });

        getRequest().request(HttpRequest.Method.GET, "TEST", params, lifecycleProvider,
                httpRxCallback);
    }
}
