/*
 * Books a viewing of one house by POSTing its id to houseReservation/add and hands back the answer
 * unparsed.
 */
package com.garrilix.housecloud.model.house.biz;

import com.google.gson.JsonElement;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.TreeMap;

/**
 * 预约看房: books a viewing of one house for the logged-in user.
 */
public class HouseReservationBiz extends BaseParamsBiz {

    @Override
    protected String baseAPi() {
        return "app/houseReservation/add";
    }

    /**
     * The result is {HouseReservationBiz's name, raw answer}.
     */
    public void houseReservation(String houseResourceId, LifecycleProvider lifecycleProvider, HttpRxCallback httpRxCallback) {
        TreeMap<String, Object> params = getParams();
        params.put("houseResourceId", houseResourceId);
        httpRxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement response) {
                // The answer is passed on as the raw JsonElement, tagged with this class's name so
                // the receiver can tell it from other results.
                return new Object[]{HouseReservationBiz.class.getName(), response};
            }
        });
        // Uses POST, where the detail queries use GET.
        getRequest().request(HttpRequest.Method.POST, "TEST", params, lifecycleProvider, httpRxCallback);
    }
}
