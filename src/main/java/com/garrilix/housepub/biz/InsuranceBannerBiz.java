/*
 * Loads the banners of the insurance market type with GET and parses them into a list of
 * FinancialBannerResponse. getData adds the fixed type, sets the parser and then sends the request
 * to the path returned by baseAPi.
 */
package com.garrilix.housepub.biz;

import com.google.gson.JsonElement;
import com.garrilix.housepub.response.FinancialBannerResponse;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.wellerel.library.utils.GsonClient;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.List;
import java.util.TreeMap;

public class InsuranceBannerBiz extends BaseParamsBiz {

    private static final String API = "app/banner/queryTypeByEnableBanner";

    @Override
    protected String baseAPi() {
        return "app/banner/queryBannerByType" ;
    }

    public void getData(LifecycleProvider lifecycle, HttpRxCallback callback){
        TreeMap<String,Object> params = getParams();
        // The type is fixed here, so callers cannot ask for other banner types through this class.
        params.put("type", "INSURANCE_MARKET");
        callback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement response) {
                List<FinancialBannerResponse> list = GsonClient.fromJson2List(response,FinancialBannerResponse.class,-1);
                // The class name comes first and the banner list second, the same shape the other
                // request classes return.
                return new Object[]{InsuranceBannerBiz.class.getName(), list};
            }
        });
        getRequest().request(HttpRequest.Method.GET, "TEST",params,lifecycle,callback);
    }
}
