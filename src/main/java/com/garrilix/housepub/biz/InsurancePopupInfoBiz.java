/*
 * Fetches insurance popup data with GET and parses it into one InsurancePopupInfoResponse. Only
 * the base parameters are sent. The parser is set on the callback before getRequest() starts the
 * call, and the result comes back paired with this class's name.
 */
package com.garrilix.housepub.biz;

import com.google.gson.JsonElement;
import com.garrilix.housepub.response.InsurancePopupInfoResponse;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.wellerel.library.utils.GsonClient;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.TreeMap;

public class InsurancePopupInfoBiz extends BaseParamsBiz {

    @Override
    protected String baseAPi() {
        return "app/insuranceProduct/getInsurancePopupVO";
    }

    public void getData(LifecycleProvider provider, HttpRxCallback callback){
        // No keys are added, so the map holds only what getParams() put in it.
        TreeMap<String,Object> map = getParams();
        callback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement response) {
                // The whole reply maps to one popup object.
                InsurancePopupInfoResponse infoResponse = GsonClient.fromJson(response,InsurancePopupInfoResponse.class);
                return new Object[]{InsurancePopupInfoBiz.class.getName(),infoResponse};
            }
        });
        getRequest().request(HttpRequest.Method.GET, "TEST",map,provider,callback);
    }


}
