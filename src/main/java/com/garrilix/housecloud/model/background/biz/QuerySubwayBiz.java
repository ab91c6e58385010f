/*
 * Fetches the subway lines with their stations via GET, sending only the base-class parameters,
 * and parses the body into a list of SubwayResponse. Unlike the other queries here, the returned
 * array holds just the list, so callers find it at index 0.
 */
package com.garrilix.housecloud.model.background.biz;

import com.google.gson.JsonElement;
import com.wellerel.library.utils.GsonClient;
import com.garrilix.housecloud.model.background.response.SubwayResponse;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;

import java.util.List;
import java.util.TreeMap;

public class QuerySubwayBiz extends BaseParamsBiz {
    private static final String TAG = "QuerySubwayBiz";

    public void requestSubway(HttpRxCallback callback) {
        TreeMap<String, Object> map = getParams();
        callback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement data) {

                List<SubwayResponse> response = GsonClient.fromJson2List(data, SubwayResponse.class, -1);
                return new Object[]{
                        response
                };
            }
        });

        getRequest().request(HttpRequest.Method.GET, "TEST", map, callback);
    }

    /**
     * Overrides the base-class hook that names this request's endpoint path.
     */
    @Override
    protected String baseAPi() {
        return "app/subway/getSubwayList";
    }
}
