/*
 * Requests price points for one city code with a GET and reduces the reply to its list of
 * CityPriceResponse entries. While parsing, it also stores the response's maximum unit price in
 * shared preferences. That stored value is a side effect of each parsed reply, not of starting the
 * request. The list goes back to the caller tagged with this class's name.
 */
package com.garrilix.replacement.model.main.model.biz;

import com.google.gson.JsonElement;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.garrilix.common.property.response.CityPriceResponse;
import com.garrilix.common.property.response.NewCityPriceResponse;
import com.wellerel.library.utils.GsonClient;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.List;
import java.util.TreeMap;

public class CityHousePriceBiz extends BaseParamsBiz {
    public void request(String cityCode, LifecycleProvider provider, HttpRxCallback callback) {
        TreeMap<String, Object> treeMap = getParams();
        treeMap.put("cityCode", cityCode);
        callback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement element) {
                // Parsing happens only when a reply arrives, so the preference below is written
                // only after a reply has been parsed.
                NewCityPriceResponse response = GsonClient.fromJson(element, NewCityPriceResponse.class);
                // remember the highest unit price for later use
                SPUtil.putData("SP_HOUSE_MAX_UNIT_PRICE_WAN", response.getMaxUnitPriceWan());
                // Only the list reaches the callback. Other code can reach the maximum price only
                // through the stored preference.
                List<CityPriceResponse> list = response.getList();
                return new Object[]{CityHousePriceBiz.class.getName(), list};
            }
        });
        getRequest().request(HttpRequest.Method.GET, "TEST", treeMap, provider, callback);
    }

    @Override
    protected String baseAPi() {
        return "app/house/queryCityPricePointByMaxUnitPrice";
    }
}
