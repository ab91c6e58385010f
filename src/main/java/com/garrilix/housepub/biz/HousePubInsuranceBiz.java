/*
 * Asks for recommended insurance products of one product type with GET and parses the reply into
 * one InsuranceResponse. The caller's string is sent as productType. The parser is set on the
 * callback before the request is sent.
 */
package com.garrilix.housepub.biz;

import com.google.gson.JsonElement;
import com.garrilix.housepub.response.InsuranceResponse;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.wellerel.library.utils.GsonClient;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.TreeMap;

public class HousePubInsuranceBiz extends BaseParamsBiz {
    @Override
    protected String baseAPi() {
        return "app/insuranceProduct/queryRecommendProduct";
    }

    public void request(String params, LifecycleProvider lifecycle, HttpRxCallback callback) {
        TreeMap<String,Object> map = getParams();
        // The string is passed on unchanged, so a null or empty value is sent as it is.
        map.put("productType",params);
        callback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement response) {
                InsuranceResponse insuranceListResponse = GsonClient.fromJson(response, InsuranceResponse.class);
                // The class name comes first and the parsed response second.
                return new Object[]{HousePubInsuranceBiz.class.getName(),insuranceListResponse};
            }
        });
        getRequest().request(HttpRequest.Method.GET, "TEST",map,lifecycle,callback);
    }
}
