/*
 * Fetches the whole region tree in one GET request and delivers it to the callback as a list of
 * CityTreeResponse nodes, each of which may carry nested children.
 */
package com.garrilix.housecloud.model.background.biz;

import com.google.gson.JsonElement;
import com.garrilix.housecloud.model.background.response.CityTreeResponse;
import com.garrilix.network.base.BaseBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.wellerel.library.utils.GsonClient;

import java.util.List;
import java.util.TreeMap;

public class QueryCityTreeBiz extends BaseBiz {
    private static final String API = "app/sys-system/region/lazy-tree";

    public void queryAllCityTree(HttpRxCallback callback) {
        TreeMap<String, Object> map = new TreeMap<>();
        // The endpoint path travels inside the parameter map under the API_URL key, and it is the
        // map's only entry.
        map.put("API_URL", API);
        callback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement data) {
                List<CityTreeResponse> response = GsonClient.fromJson2List(data, CityTreeResponse.class, -1);
                // Index 1 holds the list, which QueryAllCityTreePresenter reads back as data[1].
                return new Object[]{
                        QueryCityTreeBiz.class.getName(),
                        response
                };
            }
        });

        getRequest().request(HttpRequest.Method.GET, "TEST", map, callback);
    }
}
