/*
 * Requests the city's business districts from "app/searchCard/businessDistrict" with a GET. The
 * city code comes from shared preferences. A ParseHelper installed on the caller's callback turns
 * the JSON into a DistrictBean list. It hands back a two-element array tagged with this class's
 * name.
 */
package com.garrilix.findhouse.model.biz;

import com.google.gson.JsonElement;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.findhouse.model.response.DistrictBean;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.wellerel.library.utils.GsonClient;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.List;
import java.util.TreeMap;

public class QueryFindHouseBusinessDistrictBiz extends BaseParamsBiz {

    private static final String TAG = "QueryFindHouseBusinessDistrictBiz";

    @Override
    protected String baseAPi() {
        return "app/searchCard/businessDistrict";
    }

    public void query(LifecycleProvider lifecycle, HttpRxCallback httpRxCallback) {
        TreeMap params = getParams();
        // When no city code has been saved, "3301" is sent.
        String cityCode = SPUtil.getString("SP_KEY_CITY_CODE", "3301");
        params.put("cityCode",cityCode);
        httpRxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement json) {
                List<DistrictBean> districtBeanList = GsonClient.fromJson2List(json, DistrictBean.class, -1);
                // result[0] names the request that produced the data, and result[1] holds the
                // list. The presenters cast result[1] back to List<DistrictBean>.
                Object[] result = new Object[]{QueryFindHouseBusinessDistrictBiz.class.getName(),districtBeanList};
                return result;
            }
        });
        getRequest().request(HttpRequest.Method.GET, "TEST", params, lifecycle, httpRxCallback);
    }
}
