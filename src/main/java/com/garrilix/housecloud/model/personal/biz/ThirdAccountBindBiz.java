/*
 * Posts the fields of a BindRequest as flat parameters next to the base ones, tied to the caller's
 * lifecycle provider. It returns the raw JSON body, tagged with the anonymous parse helper's class
 * name.
 */
package com.garrilix.housecloud.model.personal.biz;

import com.google.gson.JsonElement;
import com.garrilix.housecloud.model.personal.request.BindRequest;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.TreeMap;

/**
 * 绑定第三方账号
 * app/thirdPartyAccount/bind
 */
public class ThirdAccountBindBiz extends BaseParamsBiz {

    public void bind(BindRequest bindRequest, LifecycleProvider lifecycleProvider, HttpRxCallback httpRxCallback){
        TreeMap<String, Object> params = getParams();
        // Each BindRequest getter fills the key of the same name. A getter that returns null puts
        // a null value into the TreeMap, which TreeMap accepts for values, so unset fields such as
        // sex are still present as keys.
        params.put("accountType",bindRequest.getAccountType());
        params.put("platformType",bindRequest.getPlatformType());
        params.put("thirdAccountId",bindRequest.getThirdAccountId());
        params.put("avatar",bindRequest.getAvatar());
        params.put("sex",bindRequest.getSex());
        params.put("nickName",bindRequest.getNickName());
        httpRxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement jsonElement) {
                return new Object[]{getClass().getName(),jsonElement};
            }
        });
        getRequest().request(HttpRequest.Method.POST, "TEST",params, lifecycleProvider,httpRxCallback);
    }

    @Override
    protected String baseAPi() {
        return "app/thirdPartyAccount/bind";
    }
}
