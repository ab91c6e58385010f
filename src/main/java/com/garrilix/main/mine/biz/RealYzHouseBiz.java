package com.garrilix.main.mine.biz;

import com.google.gson.JsonElement;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.TreeMap;

/**
 * 房屋核验: the registered record of one of my houses, which the sell form starts from. The record
 * stays raw JSON, passed on as it is.
 */
public class RealYzHouseBiz extends BaseParamsBiz {

    @Override
    protected String baseAPi() {
        return "app/house/queryRealHouse";
    }

    public void request(String houseId, LifecycleProvider lifecycleProvider, HttpRxCallback rxCallback) {
        TreeMap<String, Object> params = getParams();
        params.put("houseId", houseId);
        rxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement dataJson) {
                return new Object[]{RealYzHouseBiz.class.getName(), dataJson};
            }
        });
        getRequest().request(HttpRequest.Method.GET, "TEST", params, lifecycleProvider, rxCallback);
    }
}
