/*
 * Loads the find-house filter conditions with a GET call using only the base parameters. The
 * response is mapped into a HouseRecommendResponse and returned tagged with this class's name.
 */
package com.garrilix.main.home.biz;

import com.google.gson.JsonElement;
import com.garrilix.main.home.response.HouseRecommendResponse;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.wellerel.library.utils.GsonClient;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.TreeMap;

/**
 * 找房条件接口
 */
public class FindHouseConditionBiz extends BaseParamsBiz {

    public void request(LifecycleProvider lifecycleProvider, HttpRxCallback listener) {

        TreeMap<String, Object> params = getParams();

        listener.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement element) {
                HouseRecommendResponse response = GsonClient.fromJson(element, HouseRecommendResponse.class);
                // The result is mapped to the same type that HouseRecommendBiz uses. Receivers
                // therefore tell the two apart by the class name in slot 0, not by the payload
                // type.
                return new Object[]{FindHouseConditionBiz.class.getName(), response};
            }
        });

        getRequest().request(HttpRequest.Method.GET, "TEST", params, lifecycleProvider, listener);
    }

    @Override
    protected String baseAPi() {
        return "app/findRoom/getCondition";
    }

}
