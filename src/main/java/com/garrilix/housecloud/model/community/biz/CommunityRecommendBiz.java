/*
 * Sends a GET request for the houses linked to one community, keyed by its id, and delivers the
 * parsed list to the caller's callback. Like the details request, it adds the id to the base
 * parameter map and sets a parser on the callback before starting the request. The parser turns
 * the JSON response into a List of BaseHouseListBean and returns two elements: the parser's class
 * name at index 0 and the list at index 1.
 */
package com.garrilix.housecloud.model.community.biz;

import com.google.gson.JsonElement;
import com.wellerel.library.utils.GsonClient;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.wellerel.library.house.BaseHouseListBean;
import com.wellerel.library.utils.LogUtils;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.List;
import java.util.TreeMap;

/**
 * 小区相关房源
 */
public class CommunityRecommendBiz extends BaseParamsBiz {

    private static final String TAG = "CommunityRecommendBiz";

    @Override
    protected String baseAPi() {
        // Endpoint path for the related-houses lookup that this subclass supplies to the base
        // class.
        return "app/community/aroundHouses";
    }

    /**
     * @param id      查询的id
     * @param context 生命周期提供者
     * @param obj     请求结果
     */
    public void request(String id, LifecycleProvider context, HttpRxCallback obj) {
        TreeMap<String, Object> param = getParams();
        param.put("id", id);

        // Installed before the request starts, so the list parser is in place for the response.
        obj.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement response) {
                LogUtils.d(TAG, "parse: " + response);
                // Parses the whole response as a list of BaseHouseListBean through
                // GsonClient.fromJson2List, and the presenter casts index 1 back to this list
                // type.
                List<BaseHouseListBean> listResponse = GsonClient.fromJson2List(response, BaseHouseListBean.class, -1);
                return new Object[]{this.getClass().getName(), listResponse};
            }
        });
        getRequest().request(HttpRequest.Method.GET, "TEST", param, context, obj);
    }
}
