/*
 * Fetches the system notification list with a GET request. getParams() from BaseParamsBiz supplies
 * the parameters, and baseAPi() overrides the base hook with the notification path.
 */
package com.garrilix.main.user_center.biz;

import com.google.gson.JsonElement;
import com.garrilix.main.user_center.response.SystemMessageResponse;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.wellerel.library.utils.GsonClient;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.List;
import java.util.TreeMap;

public class SystemMessageListBiz extends BaseParamsBiz {
    public void request(LifecycleProvider provider, HttpRxCallback callback) {
        TreeMap<String, Object> params = getParams();
        callback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement data) {
                // The response data is read as a JSON array into a list of SystemMessageResponse,
                // and element 0 carries that class's name for dispatch.
                List<SystemMessageResponse> result = GsonClient.fromJson2List(data, SystemMessageResponse.class);
                return new Object[]{SystemMessageResponse.class.getName(), result};
            }
        });
        getRequest().request(HttpRequest.Method.GET, "TEST", params, provider, callback);
    }

    @Override
    protected String baseAPi() {
        return "app/notification/view";
    }

}
