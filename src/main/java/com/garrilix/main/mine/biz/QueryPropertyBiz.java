/*
 * Fetches the user's asset list over GET and adds no parameters of its own to the map from
 * getParams. Its parser first logs the whole raw data element, then decodes it into a
 * PropertyResponse tagged with this class's name. The path comes from baseAPi.
 */
package com.garrilix.main.mine.biz;

import com.google.gson.JsonElement;
import com.garrilix.main.mine.response.PropertyResponse;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.wellerel.library.utils.GsonClient;
import com.wellerel.library.utils.LogUtils;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.TreeMap;

/**
 * 资产列表
 */
public class QueryPropertyBiz extends BaseParamsBiz {
    private static final String TAG = "QueryPropertyBiz";

    @Override
    protected String baseAPi() {
        return "app/house/queryProperty";
    }

    public void queryProperty(LifecycleProvider lifecycleProvider, HttpRxCallback rxCallback) {
        TreeMap<String, Object> params = getParams();
        rxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement dataJson) {
                // toString serialises the entire data element on every reply before LogUtils is
                // called, so a large list costs a full extra JSON write.
                LogUtils.d(TAG, "parse: " + dataJson.toString());
                PropertyResponse property = GsonClient.fromJson(dataJson, PropertyResponse.class);
                return new Object[]{QueryPropertyBiz.class.getName(), property};
            }
        });
        getRequest().request(HttpRequest.Method.GET, "TEST", params, lifecycleProvider, rxCallback);

    }
}
