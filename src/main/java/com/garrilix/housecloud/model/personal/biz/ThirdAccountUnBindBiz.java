/*
 * Sends the id of a binding record with GET to remove that binding, tied to the caller's lifecycle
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
 * 解除绑定第三方账号
 * app/thirdPartyAccount/unBind
 */
public class ThirdAccountUnBindBiz extends BaseParamsBiz {

    public void unBind(String id, LifecycleProvider lifecycleProvider, HttpRxCallback httpRxCallback){
        TreeMap<String, Object> params = getParams();
        // In SetThirdAccountActivity this id is bindState.getId() from the last state query.
        params.put("id",id);
        httpRxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement jsonElement) {
                return new Object[]{getClass().getName(),jsonElement};
            }
        });
        getRequest().request(HttpRequest.Method.GET, "TEST",params, lifecycleProvider,httpRxCallback);
    }

    @Override
    protected String baseAPi() {
        return "app/thirdPartyAccount/unBind";
    }
}
