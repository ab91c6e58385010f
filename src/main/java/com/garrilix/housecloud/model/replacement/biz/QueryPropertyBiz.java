/*
 * Requests property data with a GET to app/house/queryProperty, adding no parameters beyond the
 * base map. It parses the reply into a ChooseProperty tagged with this class's name.
 */
package com.garrilix.housecloud.model.replacement.biz;

import com.google.gson.JsonElement;
import com.garrilix.housecloud.model.replacement.response.ChooseProperty;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.wellerel.library.utils.GsonClient;
import com.wellerel.library.utils.LogUtils;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.TreeMap;

public class QueryPropertyBiz extends BaseParamsBiz {
    private static final String TAG = "QueryPropertyBiz";

    @Override
    protected String baseAPi() {
        return "app/house/queryProperty";
    }

    public void queryProperty(LifecycleProvider provider, HttpRxCallback callback) {
        TreeMap<String, Object> param = getParams();
        callback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement jsonElement) {
                // The raw JSON is logged before parsing, so it appears in the log even when
                // mapping fails.
                LogUtils.d(TAG, "parse: " + jsonElement.toString());
                // A mapping failure propagates out of parse; there is no null fallback as in the
                // save request.
                ChooseProperty response = GsonClient.fromJson(jsonElement, ChooseProperty.class);
                return new Object[]{QueryPropertyBiz.class.getName(), response};
            }
        });
        getRequest().request(HttpRequest.Method.GET, "TEST", param, provider, callback);
    }
}
