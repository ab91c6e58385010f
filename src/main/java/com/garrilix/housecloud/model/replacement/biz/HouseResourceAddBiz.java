/*
 * Posts a house record built from a HouseAddRequest to app/house/save and hands the parsed reply
 * to the caller's callback. houseResourceAdd copies nineteen request fields into the base
 * parameter map and installs a parse helper on the callback. Only then does it send the request,
 * so the helper is in place before any reply is parsed.
 */
package com.garrilix.housecloud.model.replacement.biz;

import com.google.gson.JsonElement;
import com.garrilix.housecloud.model.house.request.HouseAddRequest;
import com.garrilix.main.mine.response.PropertyResponse;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.wellerel.library.utils.GsonClient;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.TreeMap;

public class HouseResourceAddBiz extends BaseParamsBiz {
    private static final String TAG = "HouseResourceAddBiz";

    @Override
    protected String baseAPi() {
        return "app/house/save";
    }

    public void houseResourceAdd(HouseAddRequest request, LifecycleProvider provider, HttpRxCallback callback) {
        // The TreeMap keeps keys in natural string order regardless of the order of the put calls
        // below. Getter results go in as they are, null values included.
        TreeMap<String, Object> param = getParams();
        param.put("yzHouseId", request.getYzHouseId());
        param.put("area", request.getArea());
        param.put("buildNo", request.getBuildNo());
        param.put("buildTotalNumber", request.getBuildTotalNumber());
        param.put("communityId", request.getCommunityId());
        param.put("floorNo", request.getFloorNo());
        param.put("hallNumber", request.getHallNumber());
        param.put("houseNo", request.getHouseNo());
        param.put("roomNumber", request.getRoomNumber());
        param.put("toiletNumber", request.getToiletNumber());
        param.put("towards", request.getTowards());
        param.put("unitNo", request.getUnitNo());
        param.put("moundPowerNumber", request.getMoundPowerNumber());
        param.put("address", request.getAddress());
        param.put("houseCertificateNo", request.getHouseCertificateNo());
        param.put("ownerName", request.getOwnerName());
        param.put("purpose", request.getPurpose());
        param.put("realEstateUnitNo", request.getRealEstateUnitNo());
        param.put("certificateState", request.getCertificateState());
        callback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement jsonElement) {
                // A reply Gson cannot map is printed by printStackTrace and leaves response null.
                // The callback then receives a null PropertyResponse instead of an exception.
                PropertyResponse response = null;
                try {
                    response = GsonClient.fromJson(jsonElement, PropertyResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The first element carries this class's name, so a handler receiving results from
                // several of these request classes can tell which one answered.
                return new Object[]{HouseResourceAddBiz.class.getName(), response};
            }
        });
        // Sent as POST with the filled parameter map.
        getRequest().request(HttpRequest.Method.POST, "TEST", param, provider, callback);
    }
}
