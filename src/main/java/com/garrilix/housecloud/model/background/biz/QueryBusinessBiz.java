/*
 * Fetches the business districts of one city with a GET request and delivers them to the callback
 * as a list of BusinessDistrictResponse. The parameters start from the base class's getParams()
 * map and the city code is added to it. A parser is installed on the callback before the request
 * is sent, so the response body can be converted when it arrives.
 */
package com.garrilix.housecloud.model.background.biz;

import com.google.gson.JsonElement;
import com.garrilix.housecloud.model.background.response.BusinessDistrictResponse;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.wellerel.library.utils.GsonClient;

import java.util.List;
import java.util.TreeMap;

public class QueryBusinessBiz extends BaseParamsBiz {
    private static final String TAG = "QueryBusinessBiz";


    public void queryBusiness(String cityCode, HttpRxCallback callback) {
        TreeMap<String, Object> map = getParams();
        map.put("cityCode", cityCode);
        callback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement data) {
                List<BusinessDistrictResponse> response = GsonClient.fromJson2List(data, BusinessDistrictResponse.class, -1);
                // The parsed list goes in the second slot, and callers read it as data[1].
                return new Object[]{
                        QueryDictionaryBiz.class.getName(),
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
        return "app/searchCard/businessDistrict";
    }
}
