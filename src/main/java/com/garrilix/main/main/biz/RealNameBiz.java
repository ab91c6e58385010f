/*
 * Sends a GET request to the "app/demo/demo-real-token" path with only the base parameters. The
 * ParseHelper set on the callback logs the reply and returns this class's name, the raw JSON
 * element and its string form, so the callback receives the response unconverted.
 */
package com.garrilix.main.main.biz;

import com.google.gson.JsonElement;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.wellerel.library.utils.LogUtils;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.TreeMap;

/**
 * 实名认证
 */
public class RealNameBiz extends BaseParamsBiz {
    private static final String TAG = RealNameBiz.class.getName();

    /**
     * Takes no input of its own; only the lifecycle provider and the callback are handed to the
     * request layer.
     */
    public void request(LifecycleProvider lifecycleProvider, HttpRxCallback callback) {
        TreeMap<String,Object> treeMap=getParams();

        callback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement resultJson) {
                LogUtils.d(TAG, "parse: "+resultJson);
                return new Object[]{RealNameBiz.class.getName(), resultJson, resultJson.toString()};
            }
        });
        getRequest().request(HttpRequest.Method.GET, "TEST", treeMap, lifecycleProvider, callback);
    }

    @Override
    protected String baseAPi() {
        return "app/demo/demo-real-token";
    }
}
