/*
 * Sends a POST login request to the app/oauth/token path. login copies each field of a
 * LoginRequest into the map from getParams and installs a parser on the callback. It then hands
 * the map, lifecycle provider and callback to getRequest().request. The parser decodes the JSON
 * reply into a LoginResponse.
 */
package com.garrilix.housecloud.model.login.biz;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.garrilix.housecloud.model.login.request.LoginRequest;
import com.garrilix.housecloud.model.login.response.LoginResponse;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.wellerel.library.utils.GsonClient;
import com.wellerel.library.utils.LogUtils;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.TreeMap;

public class LoginBiz extends BaseParamsBiz {

    @Override
    protected String baseAPi() {
        // Endpoint path this class supplies to its BaseParamsBiz superclass.
        return "app/oauth/token";
    }

    public void login(LoginRequest request, LifecycleProvider provider, HttpRxCallback callback){
        TreeMap<String, Object> params = getParams();

        params.put("account", request.getAccount());
        params.put("accountType", request.getAccountType());
        params.put("avatar", request.getAvatar());
        params.put("grant_type", request.getGrant_type());
        params.put("login_type", request.getLogin_type());
        params.put("nickName", request.getNickName());
        params.put("password", request.getPassword());
        params.put("phone", request.getPhone());
        params.put("platformType", request.getPlatformType());
        params.put("refresh_token", request.getRefresh_token());
        params.put("sex", request.getSex());
        params.put("smsCode", request.getSmsCode());

        // TextUtils.isEmpty is true for both null and "", so smsCodeType is left out of the map in
        // either case. Every other field is put even when its value is null.
        if (!TextUtils.isEmpty(request.getSmsCodeType())) {
            params.put("smsCodeType", request.getSmsCodeType());
        }

        params.put("thirdAccountId", request.getThirdAccountId());

        // The parser is set before the request call. Its array holds the class name as a tag, the
        // parsed LoginResponse and the raw JSON text, in that order.
        callback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement element) {
                LogUtils.d("LoginBiz", "parse: " + element.toString());
                LoginResponse mLoginResponse = GsonClient.fromJson(element, LoginResponse.class);
                return new Object[]{LoginBiz.class.getName(), mLoginResponse, element.toString()};
            }
        });

        getRequest().request(HttpRequest.Method.POST, "TEST", params, provider, callback);
    }
}
