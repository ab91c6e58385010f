/*
 * Loads the personal-centre data for the current city over GET. The city code is read from shared
 * preferences on each call, so a newly saved value applies from the next request. It is added to
 * the map from getParams, a parser is set on the callback, and the request goes to the path from
 * baseAPi.
 */
package com.garrilix.main.mine.biz;

import com.google.gson.JsonElement;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.main.mine.response.MyCenterResponse;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.wellerel.library.utils.GsonClient;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.TreeMap;

/**
 * 个人中心
 */
public class QueryMyCenterBiz extends BaseParamsBiz {

    public void queryMyCenterBiz(LifecycleProvider lifecycleProvider, HttpRxCallback rxCallback) {
        TreeMap<String, Object> params = getParams();
        // The code is read under the key SP_KEY_CITY_CODE, with "3301" passed as the value to use
        // when nothing is stored there.
        params.put("cityCode", SPUtil.getString("SP_KEY_CITY_CODE", "3301"));

        rxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement dataJson) {
                MyCenterResponse myCenterResponse = GsonClient.fromJson(dataJson, MyCenterResponse.class);
                return new Object[]{QueryMyCenterBiz.class.getName(), myCenterResponse};
            }
        });
        getRequest().request(HttpRequest.Method.GET, "TEST", params, lifecycleProvider, rxCallback);
    }

    @Override
    protected String baseAPi() {
        return "app/statistics/queryPersonCenter";
    }
}
