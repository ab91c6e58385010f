/*
 * Fetches the personal center statistics with only the base parameters, tied to the given
 * lifecycle provider. The reply is parsed into a PersonCenterResponse, which reaches the callback
 * at index 1 with this class name at index 0.
 */
package com.garrilix.common.property.biz;

import com.google.gson.JsonElement;
import com.garrilix.common.property.response.PersonCenterResponse;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.wellerel.library.utils.GsonClient;
import com.wellerel.library.utils.LogUtils;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.TreeMap;

public class PersonalCenterBiz extends BaseParamsBiz {
    private final static String TAG = "PersonalCenterBiz";

    @Override
    protected String baseAPi() {
        return "app/statistics/queryPersonCenter";
    }

    public void request(LifecycleProvider provider,HttpRxCallback httpRxCallback) {
        // No request-specific parameters are added; the query is whatever getParams() supplies.
        TreeMap<String, Object> params = getParams();

        httpRxCallback.setParseHelper(new ParseHelper() {

            @Override
            public Object[] parse(JsonElement jsonElement) {
                // Logs the whole reply through LogUtils at debug level before parsing.
                LogUtils.d(TAG, "parse: " + jsonElement);
                PersonCenterResponse response = GsonClient.fromJson(jsonElement, PersonCenterResponse.class);
                return new Object[]{PersonalCenterBiz.class.getName(), response};
            }
        });

        getRequest().request(HttpRequest.Method.GET, TEST_PLACEHOLDER_FIX, params, provider, httpRxCallback);
    }
}
