/*
 * Fetches loan rates with a POST to app/tool/getLoanRate and parses the reply into a RateResponse
 * tagged with this class's name. CalculateBuilder.setRateResponse turns that response into the
 * provident and commercial rates used by the calculation.
 */
package com.garrilix.housecloud.model.replacement.biz;

import com.google.gson.JsonElement;
import com.garrilix.housecloud.model.replacement.response.RateResponse;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.wellerel.library.utils.GsonClient;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.TreeMap;

public class QueryRateBiz extends BaseParamsBiz {
    private static final String TAG = "QueryProvidentRateBiz";

    @Override
    protected String baseAPi() {
        return "app/tool/getLoanRate";
    }

    public void query(LifecycleProvider provider, HttpRxCallback callback) {
        // No parameters are added beyond those from getParams.
        TreeMap<String, Object> param = getParams();
        callback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement jsonElement) {
                RateResponse response = GsonClient.fromJson(jsonElement, RateResponse.class);
                return new Object[]{QueryRateBiz.class.getName(), response};
            }
        });
        getRequest().request(HttpRequest.Method.POST, "TEST", param, provider, callback);
    }
}
