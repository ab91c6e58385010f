/*
 * Sends one product id with GET to the insurance view path. The reply is logged and returned
 * unparsed. This is the only request class here that takes no LifecycleProvider, so it calls the
 * request overload without one.
 */
package com.garrilix.housepub.biz;

import android.util.Log;

import com.google.gson.JsonElement;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;

import java.util.TreeMap;

public class InsuranceActionBiz extends BaseParamsBiz {

    @Override
    protected String baseAPi() {
        return "app/insuranceProduct/insertInsuranceViewApp";
    }

    public void request(String params, HttpRxCallback callback) {
        TreeMap<String,Object> map = getParams();
        // The id string goes in unchanged under productId.
        map.put("productId",params);
        callback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement response) {
                Log.i("UserActionBiz","response: "+response);
                // The result is the class name followed by the raw JsonElement.
                return new Object[]{InsuranceActionBiz.class.getName(),response};
            }
        });
        getRequest().request(HttpRequest.Method.GET, "TEST",map,callback);
    }
}
