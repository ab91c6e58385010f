/*
 * Records a view of an insurance product by sending its id in a GET request, and passes the reply
 * on without parsing it into a model.
 */
package com.garrilix.common.insurance;

import com.google.gson.JsonElement;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;

import java.util.TreeMap;

public class InsuranceBrowseBiz extends BaseParamsBiz {
    @Override
    protected String baseAPi() {
        return "app/insuranceProduct/insertInsuranceViewApp";
    }

    public void requestInsurance(String productId, HttpRxCallback httpRxCallback) {
        TreeMap<String, Object> params = getParams();
        params.put("productId", productId);

        httpRxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement jsonElement) {
                // Returns the raw JSON as the only element, so callers must not read index 1 the
                // way image replies are read.
                return new Object[]{jsonElement};
            }
        });
        getRequest().request(HttpRequest.Method.GET, "TEST", params, httpRxCallback);
    }
}
