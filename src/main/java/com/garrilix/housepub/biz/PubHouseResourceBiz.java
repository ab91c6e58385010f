/*
 * Loads house resource data for one id with POST and parses it into the same
 * PubHouseDetailResponse model used for house details. The id goes into the base map, the parser
 * is set and then the request is sent. The parsed object comes back after this class's name.
 */
package com.garrilix.housepub.biz;

import com.google.gson.JsonElement;
import com.garrilix.housepub.response.PubHouseDetailResponse;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.wellerel.library.utils.GsonClient;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.TreeMap;

public class PubHouseResourceBiz extends BaseParamsBiz {
    @Override
    protected String baseAPi() {
        return "app/houseResource/getBySoldRegister";
    }

    public void request(String params, LifecycleProvider lifecycle, HttpRxCallback callback) {
        TreeMap<String,Object> paramsMap = getParams();
        // The id is the only key added to the base map.
        paramsMap.put("id",params);
        callback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement response) {
                PubHouseDetailResponse houseDetailResponse = GsonClient.fromJson(response, PubHouseDetailResponse.class);
                return new Object[]{PubHouseResourceBiz.class.getName(),houseDetailResponse};
            }
        });
        // This call uses POST even though it adds only the id; the request layer decides how the
        // map is encoded.
        getRequest().request(HttpRequest.Method.POST, "TEST",paramsMap,lifecycle,callback);
    }



}
