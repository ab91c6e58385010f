/*
 * Sends a GET request for the insurance image at a given position. The JSON reply is parsed into
 * an InsuranceImageResponse before it reaches the caller's callback.
 */
package com.garrilix.common.insurance;

import com.google.gson.JsonElement;
import com.wellerel.library.utils.GsonClient;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;

import java.util.TreeMap;

public class InsuranceBiz extends BaseParamsBiz {
    @Override
    protected String baseAPi() {
        return "app/insurancePosition/queryImage";
    }

    public void requestInsurance(String position, HttpRxCallback httpRxCallback) {
        TreeMap<String, Object> params = getParams();
        params.put("position", position);

        // The parser runs before onSuccess, so the callback receives the already built response at
        // index 1.
        httpRxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement jsonElement) {
                InsuranceImageResponse response = GsonClient.fromJson(jsonElement, InsuranceImageResponse.class);
                // Inside the anonymous parser, getClass() is the anonymous ParseHelper subclass,
                // so index 0 holds its generated name rather than InsuranceBiz.
                return new Object[]{getClass().getName(), response};
            }
        });
        getRequest().request(HttpRequest.Method.GET, "TEST", params, httpRxCallback);
    }
}
