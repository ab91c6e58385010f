/*
 * Sends a GET for one house resource id to the number-protection path from baseAPi and passes the
 * reply on unparsed. The id joins the map from getParams before the parser is attached and the
 * request is issued.
 */
package com.garrilix.main.mine.biz;

import com.google.gson.JsonElement;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.TreeMap;

/**
 * 设置隐私电话
 */
public class SetPhoneNumberOpenBiz extends BaseParamsBiz {

    private static final String TAG = "SetPhoneNumberOpenBiz";

    @Override
    protected String baseAPi() {
        return "app/houseResource/openNumProtectById";
    }

    /**
     * Takes id first; the callback is reused as the sink for the reply once its parser has been
     * replaced.
     */
    public void resetPhoneNumHideState(String id , LifecycleProvider lifecycleProvider , HttpRxCallback rxCallback){
        TreeMap<String, Object> params = getParams();
        params.put("id", id);
        // The reply stays raw JSON, tagged with this class's name in slot 0.
        rxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement dataJson) {
                return new Object[]{SetPhoneNumberOpenBiz.class.getName(), dataJson};
            }
        });
        getRequest().request(HttpRequest.Method.GET, "TEST", params, lifecycleProvider, rxCallback);
    }
}
