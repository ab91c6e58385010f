/*
 * Posts a new avatar and name with the base parameters, tied to the caller's lifecycle provider.
 * It returns the body as its JSON text, tagged with the anonymous parse helper's class name.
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
 * 修改个人信息
 */
public class UpdatePersonalInfoBiz extends BaseParamsBiz {
    public void updatePersonInfo(String avatar,String name, LifecycleProvider lifecycleProvider, HttpRxCallback httpRxCallback){
        TreeMap<String, Object> params = getParams();
        params.put("avatar",avatar);
        params.put("name",name);
        httpRxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement jsonElement) {
                // toString gives JSON text, so a string body keeps its quotes: a body holding the
                // string ok arrives as "ok", four characters long.
                String message = jsonElement.toString();
                return new Object[]{getClass().getName(),message};
            }
        });
        getRequest().request(HttpRequest.Method.POST, "TEST",params,lifecycleProvider, httpRxCallback);
    }
    @Override
    protected String baseAPi() {
        return "app/sysUser/update";
    }
}
