/*
 * Sends a new phone number and its SMS code with GET, tied to the caller's lifecycle provider. It
 * returns the raw JSON body, tagged with the anonymous parse helper's class name.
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
 * 修改手机号
 * app / sysUser / update - phone
 */
public class ChangePhoneBiz extends BaseParamsBiz {
    public void change(String mobile, String code, LifecycleProvider lifecycleProvider, HttpRxCallback httpRxCallback){
        TreeMap<String, Object> params = getParams();
        // The parameter keys differ from the argument names: mobile goes out as phone, and code
        // goes out as smsCode.
        params.put("phone", mobile);
        params.put("smsCode", code);
        httpRxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement jsonElement) {
                return new Object[]{getClass().getName(), jsonElement};
            }
        });
        getRequest().request(HttpRequest.Method.GET, "TEST", params, lifecycleProvider, httpRxCallback);
    }

    @Override
    protected String baseAPi() {
        return "app/sysUser/update-phone";
    }
}
