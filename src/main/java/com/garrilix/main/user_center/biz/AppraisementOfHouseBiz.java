/*
 * Sends a house valuation request. request() copies the area, community id and hall, room and
 * toilet counts from a ValuationRequest into the map returned by getParams() and POSTs it. The
 * endpoint path comes from baseAPi(), not from an "API_URL" entry.
 */
package com.garrilix.main.user_center.biz;

import com.google.gson.JsonElement;
import com.garrilix.housepub.request.ValuationRequest;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.TreeMap;

public class AppraisementOfHouseBiz extends BaseParamsBiz {

    @Override
    protected String baseAPi() {
        return "app/price/valuate";
    }

    public void request(ValuationRequest valuationRequest, LifecycleProvider lifecycleProvider,
                        HttpRxCallback httpRxCallback) {
        // The map comes from BaseParamsBiz.getParams(), so any entries it already holds are sent
        // along with the five fields added below.
        TreeMap<String, Object> params = getParams();
        params.put("area", valuationRequest.getArea());
        params.put("communityId", valuationRequest.getCommunityId());
        params.put("hallNumber", valuationRequest.getHallNumber());
        params.put("roomNumber", valuationRequest.getRoomNumber());
        params.put("toiletNumber", valuationRequest.getToiletNumber());

        httpRxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement response) {
                // Nothing is parsed here: the raw JSON is passed on as the second element, with
                // this class's name as the tag in front of it.
                return new Object[]{AppraisementOfHouseBiz.class.getName(), response};
            }
        });

        getRequest().request(HttpRequest.Method.POST, "TEST", params, lifecycleProvider, httpRxCallback);
    }
}
