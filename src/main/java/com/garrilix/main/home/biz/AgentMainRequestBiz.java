/*
 * Requests the agent list with only the base parameters, using a GET call. The parse helper turns
 * the response JSON into a list of AgentResponse and returns it tagged with this class's name.
 * That tag lets the shared callback tell this result apart from those of other requests.
 */
package com.garrilix.main.home.biz;

import com.google.gson.JsonElement;
import com.garrilix.main.home.response.AgentResponse;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.wellerel.library.utils.GsonClient;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.List;
import java.util.TreeMap;

/**
 * 经纪人接口
 */
public class AgentMainRequestBiz extends BaseParamsBiz {

    public void request(LifecycleProvider lifecycleProvider, HttpRxCallback listener) {

        TreeMap<String, Object> params = getParams();

        // The helper must be set before the request is issued, since the callback uses it when the
        // response arrives.
        listener.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement element) {
                List<AgentResponse> list = GsonClient.fromJson2List(element, AgentResponse.class, -1);
                // Result layout: slot 0 is this class's name, the tag receivers match on, and slot
                // 1 is the list.
                return new Object[]{AgentMainRequestBiz.class.getName(), list};
            }
        });
        getRequest().request(HttpRequest.Method.GET, "TEST", params, lifecycleProvider, listener);
    }

    @Override
    protected String baseAPi() {
        return "app/goldMedalBroker/getGoldMedalBroker";
    }

}
