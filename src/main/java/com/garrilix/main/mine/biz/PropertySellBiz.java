/*
 * Posts a sell request built from a PropertySellRequest to the sellProperty path and tags the raw
 * reply with this class's name.
 */
package com.garrilix.main.mine.biz;

import com.google.gson.JsonElement;
import com.garrilix.main.mine.request.PropertySellRequest;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.TreeMap;

/**
 * 一键出售: puts one of my houses on sale with the owner's contact and asking price.
 */
public class PropertySellBiz extends BaseParamsBiz {

    @Override
    protected String baseAPi() {
        return "app/house/sellProperty";
    }

    public void sell(PropertySellRequest request, LifecycleProvider lifecycleProvider, HttpRxCallback rxCallback) {
        // Four fields are copied from the request as they are: houseId, proprietorName, phone and
        // price. No value is checked here.
        TreeMap<String, Object> params = getParams();
        params.put("houseId", request.getHouseId());
        params.put("proprietorName", request.getProprietorName());
        params.put("phone", request.getPhone());
        params.put("price", request.getPrice());
        // The reply stays unparsed JSON. The class name in result[0] lets a view that also
        // receives other results pick this one out.
        rxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement dataJson) {
                return new Object[]{PropertySellBiz.class.getName(), dataJson};
            }
        });
        // This call uses POST, unlike the query and delete calls, which use GET.
        getRequest().request(HttpRequest.Method.POST, "TEST", params, lifecycleProvider, rxCallback);
    }
}
