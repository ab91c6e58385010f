/*
 * Asks for the watch-task count of one customer. The base parameters come from getParams with no
 * argument, and the request's customerId is added on top. A parse helper converts the reply into a
 * HouseFocusResponse tagged with this class's name. The request is posted through the inherited
 * request object.
 */
package com.garrilix.main.focus.biz;

import com.google.gson.JsonElement;
import com.garrilix.main.focus.request.QueryFocusHouseRequest;
import com.garrilix.main.focus.response.HouseFocusResponse;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.wellerel.library.utils.GsonClient;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.TreeMap;

public class QueryFocusHouseBiz extends BaseParamsBiz<QueryFocusHouseRequest> {
    @Override
    protected String baseAPi() {
        return "app/stareTask/stareCount";
    }

    public void queryFocusHouse(QueryFocusHouseRequest params, LifecycleProvider lifecycleProvider, HttpRxCallback callback) {
        // The request object is not passed in here, so customerId, added below, is its only field
        // sent.
        TreeMap<String, Object> treeMap = getParams();
        // TreeMap replaces any existing value for this key; a null id is stored as a null value,
        // since only keys must be non-null.
        treeMap.put("customerId", params.getCustomerId());


        callback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement jsonObject) {
                HouseFocusResponse response = GsonClient.fromJson(jsonObject, HouseFocusResponse.class);
                // Pairing the result with the class name lets the receiver identify it among other
                // query results.
                return new Object[]{QueryFocusHouseBiz.class.getName(), response};
            }
        });
        getRequest().request(HttpRequest.Method.POST, "TEST", treeMap, lifecycleProvider, callback);
    }

}
