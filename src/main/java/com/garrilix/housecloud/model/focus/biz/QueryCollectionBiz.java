/*
 * Sends a PagingRequest's parameters to the collect list endpoint and parses the JSON reply into a
 * HouseCollectionResponse. That is the same response type the browse query produces, so one
 * HouseFavoritesAdapter can show either list.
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

import java.util.List;
import java.util.TreeMap;

/**
 * Same shape as QueryBrowseBiz, but sent as POST.
 */
public class QueryCollectionBiz extends BaseParamsBiz  {

    @Override
    protected String baseAPi() {
        return "app/collect/queryList";
    }

    public void queryCollection(PagingRequest request, LifecycleProvider lifecycleProvider,
                                      HttpRxCallback callBack) {
        // getParams is inherited from BaseParamsBiz, and the TreeMap keeps the keys sorted.
        TreeMap params = getParams(request);
        callBack.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement element) {
                HouseCollectionResponse response = GsonClient.fromJson(element, HouseCollectionResponse.class);
                // The tag at index 0 is this class's name, and FragmentHouseFavorites.showResult
                // only accepts results carrying it. Changing the class name or the tag breaks that
                // match.
                return new Object[]{QueryCollectionBiz.class.getName(), response};
            }
        });
        getRequest().request(HttpRequest.Method.POST, "TEST", params, lifecycleProvider, callBack);
    }
}
