/*
 * Posts a certificate number, a certificate type and a house id to the house check path. It hands
 * the raw JSON reply back unparsed, so the caller decides how to read it.
 */
package com.garrilix.housepub.biz;

import android.util.Log;

import com.google.gson.JsonElement;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.TreeMap;

public class HouseVerificationBiz extends BaseParamsBiz {

    @Override
    protected String baseAPi() {
        return "app/house/isTrueHouse";
    }

    public void request(String certificateNo, String certificateType,String id, LifecycleProvider lifecycle, HttpRxCallback callback) {
        // All three values are put as given, null included; nothing is checked here.
        TreeMap<String,Object> params = getParams();
        params.put("certificateNo", certificateNo);
        params.put("certificateType", certificateType);
        params.put("id", id);
        // No model class is used: the reply is logged and returned as the JsonElement itself,
        // after the class name.
        callback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement response) {
                Log.i("UserActionBiz","response: "+response);
                return new Object[]{getClass().getName(),response};
            }
        });
        getRequest().request(HttpRequest.Method.POST, "TEST",params,lifecycle,callback);
    }
}
