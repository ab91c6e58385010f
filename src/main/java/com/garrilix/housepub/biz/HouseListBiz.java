/*
 * Fetches a list of houses with GET and parses the reply into a list of YZHouseListResponse. No
 * keys are added beyond the base map. The parser is set on the callback before the request starts.
 */
package com.garrilix.housepub.biz;

import com.google.gson.JsonElement;
import com.garrilix.housepub.response.YZHouseListResponse;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.wellerel.library.utils.GsonClient;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.List;
import java.util.TreeMap;

public class HouseListBiz extends BaseParamsBiz {

    @Override
    protected String baseAPi() {
        return "app/fpq/getMyHouses";
    }

    public void request(LifecycleProvider lifecycle, HttpRxCallback callback) {
        TreeMap<String,Object> params = getParams();
        callback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement response) {
                // The reply is read as a JSON array and mapped into YZHouseListResponse objects.
                List<YZHouseListResponse> houseResponseList = GsonClient.fromJson2List(response, YZHouseListResponse.class);
                // The class name comes first and the list second, the same two-element shape the
                // other request classes return.
                return new Object[]{HouseListBiz.class.getName(),houseResponseList};
            }
        });
        getRequest().request(HttpRequest.Method.GET, "TEST",params,lifecycle,callback);
    }
}
