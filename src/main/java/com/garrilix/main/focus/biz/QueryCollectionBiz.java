/*
 * Fetches one page of the user's collected houses from the endpoint that baseAPi returns.
 * getParams converts the paging request into a TreeMap. A parse helper is attached to the callback
 * that turns the reply into a HouseCollectionResponse paired with this class's name. The request
 * is then posted.
 */
package com.garrilix.main.focus.biz;

import com.google.gson.JsonElement;
import com.garrilix.main.focus.request.PagingRequest;
import com.garrilix.main.focus.response.HouseCollectionResponse;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.wellerel.library.utils.GsonClient;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.TreeMap;

public class QueryCollectionBiz extends BaseParamsBiz {

    @Override
    protected String baseAPi() {
        return "app/collect/queryList";
    }

    public void queryCollection(PagingRequest params, LifecycleProvider lifecycleProvider, HttpRxCallback callback) {
        TreeMap<String, Object> treeMap = getParams(params);
        callback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement jsonObject) {
                HouseCollectionResponse response = GsonClient.fromJson(jsonObject, HouseCollectionResponse.class);
                // The class name travels with the response so one callback can route results from
                // different queries.
                return new Object[]{QueryCollectionBiz.class.getName(), response};
            }
        });
        // Posted with the paging map; the lifecycle provider ties the request to its owner's
        // lifecycle.
        getRequest().request(HttpRequest.Method.POST, "TEST", treeMap, lifecycleProvider, callback);
    }


}
