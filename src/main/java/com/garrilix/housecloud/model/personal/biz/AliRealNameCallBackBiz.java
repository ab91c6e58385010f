/*
 * Sends a bizId and userId pair with GET on top of the base parameters. It returns the raw JSON
 * element unparsed, tagged with the anonymous parse helper's class name.
 */
package com.garrilix.housecloud.model.personal.biz;

import com.google.gson.JsonElement;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;

import java.util.TreeMap;

/**
 *阿里云刷脸回调
 */
public class AliRealNameCallBackBiz extends BaseParamsBiz {


    public void requestCallback(String bizId,String userId,HttpRxCallback httpRxCallback){
        TreeMap<String, Object> params = getParams();
        params.put("bizId",bizId);
        params.put("userId",userId);
        httpRxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement jsonElement) {
                // Receivers get the pair of tag and JsonElement and must read the body themselves.
                return new Object[]{getClass().getName(),jsonElement};
            }
        });
        getRequest().request(HttpRequest.Method.GET, "TEST",params, httpRxCallback);
    }

    @Override
    protected String baseAPi() {
        return "app/certify/callBack";
    }
}
