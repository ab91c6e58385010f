/*
 * Sends a paged POST query for new houses, copying the area, city, purpose, price, room and
 * shopping filters from a SelectRequest into the parameter map. It parses the reply into one
 * HouseNewListResponse and tags it at index 0 of the result array with this class's name.
 * NewHouseFragment.showResult uses that tag to route the result.
 */
package com.garrilix.housecloud.model.hosuenew.biz;

import com.google.gson.JsonElement;
import com.garrilix.housecloud.model.hosuenew.reponse.HouseNewListResponse;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.wellerel.library.utils.GsonClient;
import com.wellerel.library.view.multisearch.provide.SelectRequest;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.TreeMap;

public class QueryNewHouseBiz extends BaseParamsBiz<SelectRequest> {

    @Override
    protected String baseAPi() {
        return "app/newHouse/queryByPage";
    }

    public void query(SelectRequest request, LifecycleProvider provide, HttpRxCallback callBack){
        // getParams(request) builds the base map from the request; the puts below go into a
        // TreeMap, so any key it already set under the same name is replaced.
        TreeMap<String, Object> params = getParams(request);
        params.put("areaCode", request.getAreaCode());
        params.put("areaList", request.getAreaList());
        params.put("cityCode", request.getCityCode());
        params.put("housePurposeList", request.getHousePurposeList());
        params.put("priceList", request.getPriceList());
        params.put("roomNumberList", request.getRoomNumberList());
        params.put("shoppingIds", request.getShoppingIds());

        // Set before request() is called so the helper is in place when the reply arrives.
        callBack.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement data) {
                HouseNewListResponse response = GsonClient.fromJson(data, HouseNewListResponse.class);
                return new Object[]{QueryNewHouseBiz.class.getName(),response};
            }
        });
        getRequest().request(HttpRequest.Method.POST, "TEST", params, provide, callBack);
    }
}
