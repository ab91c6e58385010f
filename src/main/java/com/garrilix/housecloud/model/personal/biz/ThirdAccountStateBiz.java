/*
 * Posts code, mobile and the SMS code type to learn whether a third-party account is bound. The
 * body is parsed into a list of BindStateResponse and returned with the anonymous parse helper's
 * class name as its tag.
 */
package com.garrilix.housecloud.model.personal.biz;

import com.google.gson.JsonElement;
import com.garrilix.housecloud.model.personal.response.BindStateResponse;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.wellerel.library.utils.GsonClient;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.List;
import java.util.TreeMap;

/**
 * 查询用户的第三方账号是否与账号关联
 * 查询第三方账号绑定状态
 * app/thirdPartyAccount/isBindThirdAccount
 */
public class ThirdAccountStateBiz extends BaseParamsBiz {
    private static final String TAG = "ThirdAccountStateBiz";
    public void check(String code, String mobile,String codeType, LifecycleProvider lifecycleProvider, HttpRxCallback httpRxCallback){
        TreeMap<String, Object> params = getParams();
        params.put("code",code);
        params.put("mobile",mobile);
        // The codeType argument is sent under the key smsCodeTypeEnum, the same name that the
        // activity's injected field uses.
        params.put("smsCodeTypeEnum",codeType);
        httpRxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement jsonElement) {
                // The body is read as a list, so the receiver gets a List of BindStateResponse
                // rather than a single object and must pick the entry it needs.
                List<BindStateResponse> value = GsonClient.fromJson2List(jsonElement,BindStateResponse.class,-1);
                return new Object[]{getClass().getName(), value};
            }
        });
        getRequest().request(HttpRequest.Method.POST, "TEST", params, lifecycleProvider, httpRxCallback);
    }

    @Override
    protected String baseAPi() {
        return "app/thirdPartyAccount/isBindThirdAccount";
    }
}
