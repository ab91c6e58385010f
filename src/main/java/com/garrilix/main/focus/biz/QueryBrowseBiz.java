/*
 * Fetches one page of browse history. The paging request is turned into a sorted parameter map by
 * the inherited getParams. A parse helper is then set on the callback, so the JSON reply becomes a
 * HouseBrowseResponse tagged with this class's name. The helper is set before request is called,
 * so it is in place when the reply is handled.
 */
package com.garrilix.main.focus.biz;

import com.google.gson.JsonElement;
import com.garrilix.main.focus.request.PagingRequest;
import com.garrilix.main.focus.response.HouseBrowseResponse;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.wellerel.library.utils.GsonClient;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.TreeMap;

public class QueryBrowseBiz extends BaseParamsBiz {

    private static final String API = "app/userReadAction/queryList";//浏览历史

    public void queryBrowse(PagingRequest params, LifecycleProvider lifecycleProvider, HttpRxCallback callback) {
        TreeMap<String, Object> treeMap = getParams(params);
        callback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement jsonObject) {
                HouseBrowseResponse response = GsonClient.fromJson(jsonObject, HouseBrowseResponse.class);
                // Element 0 is the class name, letting a receiver that handles several requests
                // tell which query this result belongs to; element 1 is the parsed response.
                return new Object[]{QueryBrowseBiz.class.getName(), response};
            }
        });
        // Sent as GET with the map as parameters; the lifecycle provider lets RxLifecycle end the
        // request with its owner.
        getRequest().request(HttpRequest.Method.GET, "TEST", treeMap, lifecycleProvider, callback);
    }

    @Override
    protected String baseAPi() {
        return API;
    }

}
