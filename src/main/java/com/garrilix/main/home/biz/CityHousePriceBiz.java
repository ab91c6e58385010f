/*
 * Fetches the price points for one city with a GET call keyed by cityCode. The parse helper maps
 * the response into a NewCityPriceResponse and saves its highest unit price to preferences. It
 * then returns only the point list, tagged with this class's name.
 */
package com.garrilix.main.home.biz;

import com.google.gson.JsonElement;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.common.property.response.CityPriceResponse;
import com.garrilix.common.property.response.NewCityPriceResponse;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.wellerel.library.utils.GsonClient;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.List;
import java.util.TreeMap;

/**
 * 获取城市房价点位
 */
public class CityHousePriceBiz extends BaseParamsBiz {

    public void request(String cityCode, LifecycleProvider lifecycleProvider, HttpRxCallback listener) {

        TreeMap<String, Object> params = getParams();
        params.put("cityCode", cityCode);
        listener.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement element) {
                NewCityPriceResponse bean = GsonClient.fromJson(element, NewCityPriceResponse.class);

                //存储最高单价（万）
                SPUtil.putData("SP_HOUSE_MAX_UNIT_PRICE_WAN", bean.getMaxUnitPriceWan());

                List<CityPriceResponse> list = bean.getList();
                // Only the list leaves the parser; any other field of the bean is dropped apart
                // from the stored maximum price.
                return new Object[]{CityHousePriceBiz.class.getName(), list};
            }
        });
        getRequest().request(HttpRequest.Method.GET, "TEST", params, lifecycleProvider, listener);
    }

    @Override
    protected String baseAPi() {
        return "app/house/queryCityPricePointByMaxUnitPrice";
    }

}
