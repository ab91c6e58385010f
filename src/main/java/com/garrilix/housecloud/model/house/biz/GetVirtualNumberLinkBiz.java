package com.garrilix.housecloud.model.house.biz;

import com.google.gson.JsonElement;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.TreeMap;

/**
 * 获取虚拟号链接: the address and signed parameters under which the virtual-number service binds a
 * virtual number to the given real one.
 */
public class GetVirtualNumberLinkBiz extends BaseParamsBiz {

    @Override
    protected String baseAPi() {
        return "app/virtualNumber/getLink";
    }

    /**
     * The result is {GetVirtualNumberLinkBiz's name, raw answer}; the caller parses it into
     * GetVirtualNumberLinkResponse.
     */
    public void request(String phone, LifecycleProvider lifecycleProvider, HttpRxCallback httpRxCallback) {
        TreeMap<String, Object> params = getParams();
        params.put("phone", phone);
        httpRxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement response) {
                return new Object[]{GetVirtualNumberLinkBiz.class.getName(), response};
            }
        });
        getRequest().request(HttpRequest.Method.GET, "TEST", params, lifecycleProvider, httpRxCallback);
    }
}
