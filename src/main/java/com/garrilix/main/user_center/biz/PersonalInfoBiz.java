/*
 * Loads a PersonInfoResponse with GET. It sends the map from getParams() unchanged to the path
 * from baseAPi() and reads the JSON into that response type.
 */
package com.garrilix.main.user_center.biz;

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

    @Override
    protected String baseAPi() {
        return "app/sysUser/user-message";
    }

    public void request(LifecycleProvider lifecycleProvider, HttpRxCallback httpRxCallback) {
        // No parameters are added here; whatever getParams() returns is sent as it is.
        TreeMap<String, Object> params = getParams();

        httpRxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement response) {
                PersonInfoResponse personInfoResponse = GsonClient.fromJson(response, PersonInfoResponse.class);
                // As in MyPublishHouseListBiz, getClass() here belongs to the anonymous
                // ParseHelper, so the tag is that inner class's name rather than
                // PersonalInfoBiz's.
                return new Object[]{getClass().getName(), personInfoResponse};
            }
        });

        getRequest().request(HttpRequest.Method.GET, "TEST", params, lifecycleProvider, httpRxCallback);
    }
}
