/*
 * Requests the district list used by the search card from "app/searchCard/businessCardDistrict".
 * It mirrors QueryFindHouseBusinessDistrictBiz: a GET with the saved city code, a DistrictBean
 * list parsed by the callback's ParseHelper, and a result array tagged with this class's name. The
 * tag lets a shared receiver tell it apart.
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

/**
 * 查询卡片中的商圈区域
 */
public class QueryFindHouseCardBusinessDistrictBiz extends BaseParamsBiz {

    private static final String TAG = "QueryFindHouseBusinessDistrictBiz";

    @Override
    protected String baseAPi() {
        return "app/searchCard/businessCardDistrict";
    }

    public void query(LifecycleProvider lifecycle, HttpRxCallback httpRxCallback) {
        TreeMap params = getParams();
        // As in the non-card district query, "3301" is used when no city code has been saved.
        String cityCode = SPUtil.getString("SP_KEY_CITY_CODE", "3301");
        params.put("cityCode",cityCode);
        httpRxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement json) {
                List<DistrictBean> districtBeanList = GsonClient.fromJson2List(json, DistrictBean.class, -1);
                // The different class-name tag in result[0] is the only thing that marks this
                // result as a card-district result rather than a plain district result.
                Object[] result = new Object[]{QueryFindHouseCardBusinessDistrictBiz.class.getName(),districtBeanList};
                return result;
            }
        });
        getRequest().request(HttpRequest.Method.GET, "TEST", params, lifecycle, httpRxCallback);
    }
}
