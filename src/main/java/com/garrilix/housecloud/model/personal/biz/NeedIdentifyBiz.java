/*
 * Asks with GET, sending only the base parameters, whether identification is needed; the body must
 * be a JSON boolean.
 */
package com.garrilix.housecloud.model.personal.biz;

import com.google.gson.JsonElement;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.TreeMap;

/**
 * 查询是否需要身份认证
 */
public class NeedIdentifyBiz extends BaseParamsBiz {
    public void requestNeed(LifecycleProvider provider, HttpRxCallback httpRxCallback){
        TreeMap<String, Object> params = getParams();
        httpRxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement jsonElement) {
                // The result array holds only the boolean, with no class-name tag in front, unlike
                // the sibling helpers.
                return new Object[]{jsonElement.getAsBoolean()};
            }
        });
        getRequest().request(HttpRequest.Method.GET, "TEST",params,provider, httpRxCallback);
    }
    @Override
    protected String baseAPi() {
        return "app/thirdPartyAccount/needIdentify";
    }
}
