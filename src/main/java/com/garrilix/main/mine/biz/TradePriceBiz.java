/*
 * Fetches a fee value over GET from the path given by baseAPi, adding nothing to the map from
 * getParams, and returns the value as a string.
 */
package com.garrilix.main.mine.biz;

import com.google.gson.JsonElement;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.TreeMap;

/**
 * 资产变现
 */
public class TradePriceBiz extends BaseParamsBiz {

    public void request(LifecycleProvider lifecycleProvider, HttpRxCallback rxCallback) {
        TreeMap<String, Object> params = getParams();
        rxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement dataJson) {
                // getAsString throws for a JSON object or JSON null, so the data must be a single
                // value; a number comes back in its text form.
                String result = dataJson.getAsString();
                // Unlike the other parsers here, the array has one slot and no class-name tag, so
                // the string sits at index 0.
                return new Object[]{result};
            }
        });
        getRequest().request(HttpRequest.Method.GET, "TEST", params, lifecycleProvider, rxCallback);
    }

    @Override
    protected String baseAPi() {
        return "app/house/getFee";
    }
}
