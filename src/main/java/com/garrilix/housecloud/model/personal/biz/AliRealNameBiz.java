/*
 * Requests a token with GET, sending only the base parameters from getParams. The parse helper
 * turns the body into an AlibabaTokenResponse and hands it back as a two-element array: a
 * class-name tag first, then the response object.
 */
package com.garrilix.housecloud.model.personal.biz;

import com.google.gson.JsonElement;
import com.wellerel.library.utils.GsonClient;
import com.garrilix.housecloud.model.personal.response.AlibabaTokenResponse;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;

import java.util.TreeMap;

/**
 * 阿里云人脸识别业务
 * app/certify/token
 */
public class AliRealNameBiz extends BaseParamsBiz {


    public void requestToken(HttpRxCallback httpRxCallback){
        TreeMap<String, Object> params = getParams();
        httpRxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement jsonElement) {
                AlibabaTokenResponse value = GsonClient.fromJson(jsonElement, AlibabaTokenResponse.class);
                // getClass() here is the anonymous ParseHelper, so the tag is a nested name such
                // as AliRealNameBiz$1, not AliRealNameBiz.
                return new Object[]{getClass().getName(),value};
            }
        });
        getRequest().request(HttpRequest.Method.GET, "TEST",params, httpRxCallback);
    }

    @Override
    protected String baseAPi() {
        return "app/certify/token";
    }
}
