/*
 * Requests "app/sysUser/user-message" by GET with the base parameters and converts the reply
 * through GsonClient into a PersonInfoResponse. The callback receives that object at index 1 of
 * the result array, with no raw JSON alongside it.
 */
package com.garrilix.main.main.biz;

import com.google.gson.JsonElement;
import com.wellerel.library.utils.GsonClient;
import com.garrilix.main.user_center.response.PersonInfoResponse;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.TreeMap;

public class PersonalInfoBiz extends BaseParamsBiz {

    public void request(LifecycleProvider provider, HttpRxCallback callback) {
        TreeMap<String, Object> treeMap = getParams();
        callback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement resultJson) {
                PersonInfoResponse response = GsonClient.fromJson(resultJson, PersonInfoResponse.class);
                // Inside the anonymous ParseHelper, this.getClass() is that anonymous nested
                // class, so index 0 holds the nested class's name rather than PersonalInfoBiz's
                // own name.
                return new Object[]{this.getClass().getName(), response};
            }
        });
        getRequest().request(HttpRequest.Method.GET, "TEST", treeMap, provider, callback);
    }


    @Override
    protected String baseAPi() {
        return "app/sysUser/user-message";
    }
}
