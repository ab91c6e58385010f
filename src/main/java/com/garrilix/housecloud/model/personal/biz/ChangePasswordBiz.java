/*
 * Posts newPassword and newPassword1 with the base parameters, tied to the caller's lifecycle
 * provider. It returns the raw JSON body, tagged with the anonymous parse helper's class name.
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
 * 修改密码业务
 */
public class ChangePasswordBiz extends BaseParamsBiz {
    public void change(String newPassword,String newPassword1, LifecycleProvider lifecycleProvider, HttpRxCallback httpRxCallback){
        TreeMap<String, Object> params = getParams();
        // Both values are sent as given; nothing here compares them or checks for empty input.
        params.put("newPassword",newPassword);
        params.put("newPassword1",newPassword1);
        httpRxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement jsonElement) {
                return new Object[]{getClass().getName(),jsonElement};
            }
        });
        getRequest().request(HttpRequest.Method.POST, "TEST",params,lifecycleProvider,httpRxCallback);
    }
    @Override
    protected String baseAPi() {
        return "app/sysUser/update-password";
    }
}
