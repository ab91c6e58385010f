/*
 * Builds paging parameters from a PagingRequest and sends them as a GET to the list endpoint in
 * API. It then parses the JSON reply into a HouseCollectionResponse through a parser installed on
 * the callback.
 */
package com.garrilix.housecloud.model.focus.biz;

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

public class QueryBrowseBiz extends BaseParamsBiz {

    private final static String API = "app/userReadAction/queryList";

    @Override
    protected String baseAPi() {
        return API;
    }

    public void queryBrowse(PagingRequest request, LifecycleProvider lifecycleProvider,
                                      HttpRxCallback callBack) {
        // getParams comes from BaseParamsBiz; because the result is a TreeMap, the parameter keys
        // are kept in sorted order.
        TreeMap params = getParams(request);
        callBack.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement element) {
                HouseCollectionResponse response = GsonClient.fromJson(element, HouseCollectionResponse.class);
                // The first element is this class's name. A view that receives results from
                // several requests compares it in showResult to pick out this reply, and index 1
                // holds the parsed response.
                return new Object[]{QueryBrowseBiz.class.getName(), response};
            }
        });
        getRequest().request(HttpRequest.Method.GET, "TEST", params, lifecycleProvider, callBack);
    }
}
