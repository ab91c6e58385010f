/*
 * Sends a house listing for adding or editing. housePub copies each field of a HousePubRequest
 * into the base parameter map under a matching key, sets a parser that reads the reply as a plain
 * string, and then sends the map with POST. The keys here must stay in step with HousePubRequest:
 * a field added there is not sent until a put for it is added here.
 */
package com.garrilix.housepub.biz;

import android.util.Log;

import com.google.gson.JsonElement;
import com.garrilix.housepub.request.HousePubRequest;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.TreeMap;

public class HousePubBiz extends BaseParamsBiz {

    private static final String TAG = "HousePubBiz";

    @Override
    protected String baseAPi() {
        return "app/house/addOrEdit";
    }

    public void housePub(HousePubRequest params, LifecycleProvider lifecycle, HttpRxCallback callback) {
        // The plain getParams() variant is used, so every request field is added below one by one.
        TreeMap<String,Object> paramsMap = getParams();

        // Values go in just as the getters return them. A null getter still adds its key with a
        // null value, since TreeMap allows null values. The image lists are put as list objects,
        // and the request layer decides how they are encoded.
        paramsMap.put("area",params.getArea());
        paramsMap.put("certificateImageList", params.getCertificateImageList());
        paramsMap.put("certificateNo",params.getCertificateNo());
        paramsMap.put("certificateType",params.getCertificateType());
        paramsMap.put("communityId",params.getCommunityId());
        paramsMap.put("communityName",params.getCommunityName());
        paramsMap.put("decoration",params.getDecoration());
        paramsMap.put("floorNo",params.getFloorNo());
        paramsMap.put("floorTotalNo",params.getFloorTotalNo());
        paramsMap.put("hallNumber",params.getHallNumber());
        paramsMap.put("houseDescription",params.getHouseDescription());
        paramsMap.put("houseTitle",params.getHouseTitle());
        paramsMap.put("houseTypeImageList",params.getHouseTypeImageList());
        // id is sent like any other field, and nothing here branches on whether it is set.
        paramsMap.put("id",params.getId());
        paramsMap.put("innerImageList",params.getInnerImageList());
        paramsMap.put("isOnly",params.getIsOnly());
        paramsMap.put("ownerIdNumber",params.getOwnerIdNumber());
        paramsMap.put("ownerName",params.getOwnerName());
        paramsMap.put("ownerPhone",params.getOwnerPhone());
        paramsMap.put("price",params.getPrice());
        paramsMap.put("propertyType",params.getPropertyType());
        paramsMap.put("rentType",params.getRentType());
        paramsMap.put("houseYears",params.getHouseYears());
        paramsMap.put("roomNumber",params.getRoomNumber());
        paramsMap.put("source",params.getSource());
        paramsMap.put("toiletNumber",params.getToiletNumber());
        paramsMap.put("towards",params.getTowards());

        callback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement response) {
                // The full reply is logged before it is read.
                Log.d(TAG, "parse: "+response.toString());
                // getAsString needs the reply to be a JSON primitive, such as a string or a
                // number; Gson throws for a JSON object or a JSON null.
                String result = response.getAsString();
                return new Object[]{getClass().getName(),result};
            }
        });
        getRequest().request(HttpRequest.Method.POST, "TEST",paramsMap,lifecycle,callback);
    }

}
