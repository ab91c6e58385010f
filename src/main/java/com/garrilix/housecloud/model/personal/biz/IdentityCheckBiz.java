/*
 * Sends an id number with GET and expects the body to be a JSON boolean. The result comes back as
 * the helper's class-name tag followed by that boolean.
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
 * 校验证件号
 */
public class IdentityCheckBiz extends BaseParamsBiz {
    public void request(String phone,LifecycleProvider provider, HttpRxCallback httpRxCallback){
        TreeMap<String, Object> params = getParams();
        // The argument named phone is sent under the key idNumber.
        params.put("idNumber",phone);
        httpRxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement jsonElement) {
                // A JSON object body makes getAsBoolean throw, and a string body reads as true
                // only when it is true in any letter case.
                boolean message = jsonElement.getAsBoolean();
                return new Object[]{getClass().getName(),message};
            }
        });
        getRequest().request(HttpRequest.Method.GET, "TEST",params,provider, httpRxCallback);
    }
    @Override
    protected String baseAPi() {
        return "app/sysUser/identity";
    }
}
