/*
 * Sends the home recommendation search as a POST call. It starts from the base parameters built
 * from the request and adds one entry per filter. The response is mapped into a
 * HouseRecommendResponse and returned tagged with this class's name.
 */
package com.garrilix.main.home.biz;

import com.google.gson.JsonElement;
import com.garrilix.main.home.response.HouseRecommendResponse;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.wellerel.library.utils.GsonClient;
import com.wellerel.library.view.multisearch.provide.SelectRequest;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.TreeMap;

/**
 * 房子推荐接口
 */
public class HouseRecommendBiz extends BaseParamsBiz<SelectRequest> {

    public void request(SelectRequest request, LifecycleProvider lifecycleProvider, HttpRxCallback listener) {

        // getParams(request) supplies the base entries, and the filters below are added on top of
        // them. A key already present is overwritten by the value put here.
        TreeMap<String, Object> params = getParams(request);
        params.put("areaList", request.getAreaList());
        // Several keys differ from their getters: decoration, floorType, houseYears, propertyType
        // and roomNumber come from the matching list getters, and regionCode from getRegionCodes.
        // Renaming either side changes what the server receives.
        params.put("decoration", request.getDecorationLevelList());
        params.put("floorType", request.getFloorTypeList());
        params.put("houseYears", request.getHouseYearsList());
        // A TreeMap accepts null values, so filters left unset are put as null rather than
        // skipped.
        params.put("isOnly", request.getIsOnly());
        params.put("lineCode", request.getLineCode());
        params.put("priceList", request.getPriceList());
        params.put("propertyType", request.getPropertyTypeList());
        params.put("regionCode", request.getRegionCodes());
        params.put("rentType", request.getRentType());
        params.put("roomNumber", request.getRoomNumberList());
        params.put("shoppingIds", request.getShoppingIds());
        params.put("stationCodeList", request.getStationCodeList());
        params.put("towards", request.getTowards());

        listener.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement element) {
                HouseRecommendResponse response = GsonClient.fromJson(element, HouseRecommendResponse.class);
                return new Object[]{HouseRecommendBiz.class.getName(), response};
            }
        });

        getRequest().request(HttpRequest.Method.POST, "TEST", params, lifecycleProvider, listener);
    }

    @Override
    protected String baseAPi() {
        return "app/index/queryIndexList";
    }

}
