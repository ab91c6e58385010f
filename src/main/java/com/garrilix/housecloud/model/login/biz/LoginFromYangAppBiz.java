/*
 * Issues a GET request whose target path travels inside the parameter map under the API_URL key,
 * and decodes the JSON reply into a LoginResponse. loginAgree builds a fresh map instead of taking
 * inherited parameters, sets the parser on the callback, then calls getRequest().request.
 */
package com.garrilix.housecloud.model.login.biz;

import com.google.gson.JsonElement;
import com.garrilix.housecloud.model.login.response.LoginResponse;
import com.garrilix.network.base.BaseBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.wellerel.library.utils.GsonClient;
import com.wellerel.library.utils.LogUtils;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.TreeMap;

/**
 * 登录
 */
public class LoginFromYangAppBiz extends BaseBiz {

    private final static String API = "app/sys-auth/oauth/logout";

    public void loginAgree(LifecycleProvider provider, HttpRxCallback callback){
        TreeMap<String, Object> params = new TreeMap<>();
        // The path is passed as a map entry, not as a separate argument to the request.
        params.put("API_URL", API);

        callback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement element) {
                LogUtils.d("LoginBiz", "parse: " + element.toString());
                LoginResponse mLoginResponse = GsonClient.fromJson(element, LoginResponse.class);
                // Result array order is the class name tag, the parsed response, then the raw JSON
                // string.
                return new Object[]{LoginFromYangAppBiz.class.getName(), mLoginResponse, element.toString()};
            }
        });

        getRequest().request(HttpRequest.Method.GET, "TEST", params, provider, callback);
    }

}
