/*
 * Adds a house to the user's collection, or removes it, by POSTing the house id to one of two
 * endpoint paths. Each method builds a fresh TreeMap, stores the path under "API_URL" next to the
 * id, attaches a ParseHelper to the callback and then sends the request. The two methods differ
 * only in the path they use.
 */
package com.garrilix.main.user_center.biz;

import com.google.gson.JsonElement;
import com.garrilix.main.user_center.response.CollectHouseResponse;
import com.garrilix.network.base.BaseBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.TreeMap;

public class DoFavorBiz extends BaseBiz {

    private final static String addCollectHouse = "app/collections/collect";

    private final static String cancelCollectHouse = "app/collections/unCollect";

    public void doFavor(String houseResourceId, LifecycleProvider lifecycleProvider, HttpRxCallback httpRxCallback) {
        // A TreeMap keeps its keys sorted, so the uppercase "API_URL" comes before
        // "houseResourceId" when the map is iterated.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("houseResourceId", houseResourceId);
        params.put("API_URL", addCollectHouse);

        httpRxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement response) {
                // The house id goes back as a third element after the raw JSON. cancelFavor uses
                // the same tag, so the tag alone does not show whether the reply is for a collect
                // or an uncollect.
                return new Object[]{CollectHouseResponse.class.getName(), response, houseResourceId};
            }
        });

        getRequest().request(HttpRequest.Method.POST, "TEST", params, lifecycleProvider,
                httpRxCallback);
    }

    public void cancelFavor(String houseResourceId, LifecycleProvider lifecycleProvider,
                            HttpRxCallback httpRxCallback) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("houseResourceId", houseResourceId);
        params.put("API_URL", cancelCollectHouse);
        httpRxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement response) {
                // Returns the same array shape as doFavor, including the captured house id as the
                // third element.
                return new Object[]{CollectHouseResponse.class.getName(), response, houseResourceId};
            }
        });
        getRequest().request(HttpRequest.Method.POST, "TEST", params, lifecycleProvider,

                httpRxCallback);
    }
}
