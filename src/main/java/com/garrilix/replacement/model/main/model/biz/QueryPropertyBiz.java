/*
 * Queries property data with a GET that carries only the base parameters from getParams and no
 * extra fields. The parser logs the raw JSON and maps it to a PropertyResponse. It returns the
 * response with this class's name as the first array element, the same tagging the other request
 * classes use, so a presenter can dispatch on the source.
 */
package com.garrilix.replacement.model.main.model.biz;

import com.google.gson.JsonElement;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.garrilix.main.mine.response.PropertyResponse;
import com.wellerel.library.utils.GsonClient;
import com.wellerel.library.utils.LogUtils;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.TreeMap;

public class QueryPropertyBiz extends BaseParamsBiz {

    private static final String TAG = "QueryPropertyBiz";

    public void queryProperty(LifecycleProvider provider, HttpRxCallback callback) {
        // No fields are added, so the request sends exactly what getParams supplies.
        TreeMap<String, Object> treeMap = getParams();
        callback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement element) {
                LogUtils.d(TAG, "parse: " + element.toString());
                PropertyResponse response = GsonClient.fromJson(element, PropertyResponse.class);
                // Callers read index 0 to find the source and index 1 for the PropertyResponse.
                return new Object[]{QueryPropertyBiz.class.getName(), response};
            }
        });
        getRequest().request(HttpRequest.Method.GET, "TEST", treeMap, provider, callback);
    }

    @Override
    protected String baseAPi() {
        return "app/house/queryProperty";
    }

}
