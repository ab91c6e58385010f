/*
 * Sends a GET request to the app/oauth/logout path, given under the API_URL key. The JSON reply
 * goes back through the callback undecoded.
 */
package com.garrilix.housecloud.model.login.biz;

import com.google.gson.JsonElement;
import com.garrilix.network.base.BaseBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.TreeMap;

/**
 * 退出登录
 */
public class LogoutBiz extends BaseBiz {

    private final static String API = "app/oauth/logout";

    public void logout(LifecycleProvider lifecycleProvider, HttpRxCallback callback){
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("API_URL", API);

        callback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement element) {
                // getClass() runs on the anonymous ParseHelper, so the tag is that inner class's
                // name rather than LogoutBiz's. The element is returned as received.
                return new Object[]{getClass().getName(), element};
            }
        });

        getRequest().request(HttpRequest.Method.GET, "TEST", params, lifecycleProvider, callback);
    }
}
