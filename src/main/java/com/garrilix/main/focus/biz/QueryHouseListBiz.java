/*
 * Fetches one page of the house list that matches search filters. getParams(params) builds the
 * base map from the request. Each filter field is then put in explicitly under its own key. A
 * parse helper turns the reply into a HouseListResponse paired with this class's name before the
 * map is posted. The three constants are house-type values; this class does not use them itself.
 */
package com.garrilix.main.focus.biz;

import com.google.gson.JsonElement;
import com.garrilix.main.focus.request.HouseSearchRequest;
import com.garrilix.main.focus.response.HouseListResponse;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.wellerel.library.utils.GsonClient;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.TreeMap;

public class QueryHouseListBiz extends BaseParamsBiz<HouseSearchRequest> {

    /**
     * Public house-type codes for callers; queryHouse does not read them.
     */
    public static final String HOUSE_TYPE_NEW_HOUSE = "newHouse";//新房
    public static final String HOUSE_TYPE_SECOND_HOUSE = "oldHouse";//二手房
    public static final String HOUSE_TYPE_SCHOOL_HOUSE= "schoolHouse";//学区房
    @Override
    protected String baseAPi() {
        return "app/houseResource/queryByPage";
    }

    public void queryHouse(HouseSearchRequest params, LifecycleProvider lifecycleProvider, HttpRxCallback callback) {
        // The puts below run after getParams, so they overwrite any same-named keys from it; null
        // filters are stored as null values rather than dropped.
        TreeMap<String, Object> treeMap = getParams(params);
        treeMap.put("areaCode", params.getAreaCode());
        // The list fields (areaList, priceList, roomNumberList, tagList) are stored as list
        // objects, not joined strings.
        treeMap.put("areaList", params.getAreaList());
        treeMap.put("cityCode", params.getCityCode());
        treeMap.put("communityId", params.getCommunityId());
        treeMap.put("keyword", params.getKeyword());
        treeMap.put("priceList", params.getPriceList());
        treeMap.put("roomNumberList", params.getRoomNumberList());
        treeMap.put("tagList", params.getTagList());
        treeMap.put("towards", params.getTowards());
        callback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement jsonObject) {
                HouseListResponse response = GsonClient.fromJson(jsonObject, HouseListResponse.class);
                // The class name as element 0 lets the receiver tell this result from other
                // queries.
                return new Object[]{QueryHouseListBiz.class.getName(), response};
            }
        });
        // The filled map is posted, and the lifecycle provider binds the request to its owner.
        getRequest().request(HttpRequest.Method.POST, "TEST", treeMap, lifecycleProvider, callback);
    }

}
