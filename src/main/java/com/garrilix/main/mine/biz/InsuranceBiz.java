/*
 * Requests recommended insurance products for one product type over GET and hands the decoded
 * reply to the caller's callback. The request method adds productType to the parameter map from
 * getParams, installs a parser on the callback, then issues the call to the path that baseAPi
 * returns.
 */
package com.garrilix.main.mine.biz;

import com.google.gson.JsonElement;
import com.garrilix.main.mine.response.InsuranceResponse;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.wellerel.library.utils.GsonClient;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.TreeMap;

public class InsuranceBiz extends BaseParamsBiz {

    public void request(String productType , LifecycleProvider lifecycleProvider, HttpRxCallback rxCallback) {
        TreeMap<String, Object> params = getParams();
        params.put("productType",productType);

        rxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement dataJson) {
                // The parser returns a two-slot array: slot 0 is this class's name, used as a tag,
                // and slot 1 is the InsuranceResponse that Gson builds from the data element.
                InsuranceResponse insuranceResponse = GsonClient.fromJson(dataJson, InsuranceResponse.class);
                return new Object[]{InsuranceBiz.class.getName(), insuranceResponse};
            }
        });
        getRequest().request(HttpRequest.Method.GET, "TEST", params, lifecycleProvider, rxCallback);
    }

    @Override
    protected String baseAPi() {
        return "app/insuranceProduct/queryRecommendProduct";
    }
}
