/*
 * Requests the house price points of a city, tied to the given lifecycle provider. While parsing,
 * it stores the city's highest unit price in shared preferences, then hands only the price point
 * list to the callback.
 */
package com.garrilix.common.property.biz;

import com.google.gson.JsonElement;
import com.garrilix.common.property.response.CityPriceResponse;
import com.garrilix.common.property.response.NewCityPriceResponse;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.wellerel.library.utils.GsonClient;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.List;
import java.util.TreeMap;

public class CityHousePriceBiz extends BaseParamsBiz {
    @Override
    protected String baseAPi() {
        return "app/house/queryCityPricePointByMaxUnitPrice";
    }

    public void request(String cityCode,LifecycleProvider provider, HttpRxCallback httpRxCallback) {
        TreeMap<String, Object> params = getParams();
        params.put("cityCode", cityCode);
        httpRxCallback.setParseHelper(new ParseHelper() {

            @Override
            public Object[] parse(JsonElement jsonElement) {
                //最高单价
                NewCityPriceResponse response = GsonClient.fromJson(jsonElement, NewCityPriceResponse.class);
                //保存最高单价到sp
                SPUtil.putData("SP_HOUSE_MAX_UNIT_PRICE_WAN",response.getMaxUnitPriceWan());
                // The highest unit price from the same reply has already been saved at this point,
                // so preference readers get it before onSuccess runs.
                List<CityPriceResponse> list = response.getList();
                // Only the list goes to the callback, at index 1; the rest of NewCityPriceResponse
                // is dropped.
                return new Object[]{CityHousePriceBiz.class.getName(), list};
            }
        });

        getRequest().request(HttpRequest.Method.GET, "TEST", params, provider,httpRxCallback);
    }
}
