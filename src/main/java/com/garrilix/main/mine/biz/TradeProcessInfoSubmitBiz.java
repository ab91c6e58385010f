/*
 * Submits an intention order for a house resource by posting the user's name, phone and the
 * resource id. The three values go into the map from getParams, a parser that leaves the reply as
 * raw JSON is attached, and then the POST is sent to the path from baseAPi.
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
 * 提交方案
 */
public class TradeProcessInfoSubmitBiz extends BaseParamsBiz {
    private static final String TAG = "RealYzHouseBiz";

    @Override
    protected String baseAPi() {
        return "app/intentionOrder/add";
    }

    /**
     * The three values are stored unchanged; no format check is made on name, phone or id before
     * sending.
     */
    public void request(String userName , String phone , String houseResourceId ,LifecycleProvider lifecycleProvider, HttpRxCallback rxCallback) {
        TreeMap<String, Object> params = getParams();
        params.put("userName", userName);
        params.put("phone", phone);
        params.put("houseResourceId", houseResourceId);
        rxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement dataJson) {
                // Slot 0 is this class's name and slot 1 is the raw JsonElement, which receivers
                // decode themselves.
                return new Object[]{TradeProcessInfoSubmitBiz.class.getName(), dataJson};
            }
        });
        getRequest().request(HttpRequest.Method.POST, "TEST", params, lifecycleProvider , rxCallback);
    }
}
