/*
 * Sends a house id to the deleteProperty path and tags the raw reply, so the receiving view can
 * tell it apart from other results.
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
 * 删除资产: removes one of my houses from my property.
 */
public class DeletePropertyBiz extends BaseParamsBiz {

    @Override
    protected String baseAPi() {
        return "app/house/deleteProperty";
    }

    public void delete(String houseId, LifecycleProvider lifecycleProvider, HttpRxCallback rxCallback) {
        TreeMap<String, Object> params = getParams();
        params.put("houseId", houseId);
        // The parser hands back this class's name and the raw data JSON. Views compare result[0]
        // with that name before touching result[1], as InsuranceFragment does with InsuranceBiz.
        rxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement dataJson) {
                return new Object[]{DeletePropertyBiz.class.getName(), dataJson};
            }
        });
        getRequest().request(HttpRequest.Method.GET, "TEST", params, lifecycleProvider, rxCallback);
    }
}
