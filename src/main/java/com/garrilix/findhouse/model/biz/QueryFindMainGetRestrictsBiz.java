/*
 * Fetches the find-room filter conditions from "app/findRoom/getCondition" for the saved city with
 * a GET. Unlike the district queries, the JSON is parsed as one FindSearchRestrictsResponse
 * object, not a list. The object comes back in result[1], behind this class's name in result[0].
 */
package com.garrilix.findhouse.model.biz;

import com.google.gson.JsonElement;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.findhouse.model.response.FindSearchRestrictsResponse;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.wellerel.library.utils.GsonClient;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.TreeMap;

public class QueryFindMainGetRestrictsBiz extends BaseParamsBiz {

    private static final String TAG = "QueryFindMainGetRestrictsBiz";

    @Override
    protected String baseAPi() {
        return "app/findRoom/getCondition";
    }

    public void query(LifecycleProvider lifecycle, HttpRxCallback httpRxCallback) {
        TreeMap params = getParams();
        // Unlike the district queries, no city code is given as a fallback here; an empty string
        // is sent when none is saved.
        params.put("cityCode",SPUtil.getString("SP_KEY_CITY_CODE", ""));
        httpRxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement json) {
                FindSearchRestrictsResponse response = GsonClient.fromJson(json, FindSearchRestrictsResponse.class);
                Object[] result = new Object[]{QueryFindMainGetRestrictsBiz.class.getName(),response};
                return result;
            }
        });
        getRequest().request(HttpRequest.Method.GET, "TEST", params, lifecycle, httpRxCallback);
    }
}
