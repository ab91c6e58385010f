/*
 * Sends the user's four query conditions to "app/findRoom/queryHouseRecommend" as a POST. The
 * callback's ParseHelper decodes the reply into a list of HouseRecommendBean. That list is
 * returned as result[1], behind this class's name in result[0].
 */
package com.garrilix.findhouse.model.biz;

import com.google.gson.JsonElement;
import com.garrilix.findhouse.model.response.HouseRecommendBean;
import com.garrilix.findhouse.model.response.QueryConditions;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.wellerel.library.utils.GsonClient;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.List;
import java.util.TreeMap;

public class QueryFindRoomRecommendBiz extends BaseParamsBiz {

    private static final String TAG = "SubmitFindRoomRecommendBiz";

    /**
     * The four getters are copied straight into the request parameters. Whatever QueryConditions
     * holds, null included, is put into the map as is.
     */
    public void queryHouseRecommendBiz(QueryConditions queryConditions, LifecycleProvider lifecycle, HttpRxCallback httpRxCallback) {
        TreeMap params = getParams();
        params.put("addLocation", queryConditions.getAddLocation());
        params.put("budget", queryConditions.getBudget());
        params.put("unitType", queryConditions.getUnitType());
        params.put("preference", queryConditions.getPreference());
        httpRxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement json) {
                List<HouseRecommendBean> houseRecommendBeanList = GsonClient.fromJson2List(json, HouseRecommendBean.class, -1);
                Object[] result = new Object[]{QueryFindRoomRecommendBiz.class.getName(), houseRecommendBeanList};
                return result;
            }
        });
        // This is the only request in these Biz classes that uses POST; the others use GET.
        getRequest().request(HttpRequest.Method.POST, "TEST", params, lifecycle, httpRxCallback);
    }

    @Override
    protected String baseAPi() {
        return "app/findRoom/queryHouseRecommend";
    }
}
