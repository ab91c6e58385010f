/*
 * Submits an SMS code for validation by POST to app/sms/validate. check puts mobile, code and
 * smsCodeTypeEnum into the map from getParams. Its parser passes the reply back as an undecoded
 * JsonElement tagged with this class name.
 */
package com.garrilix.housecloud.model.login.biz;

import com.google.gson.JsonElement;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.TreeMap;

public class MessageCodeCheckBiz extends BaseParamsBiz {

    @Override
    protected String baseAPi() {
        return "app/sms/validate";
    }

    /**
     * No argument is checked for null or empty before it goes into the map.
     */
    public void check(String mobile, String code, String smsCodeTypeEnum, LifecycleProvider lifecycleProvider, HttpRxCallback callback) {
        TreeMap<String, Object> params = getParams();

        params.put("mobile", mobile);
        params.put("code", code);
        params.put("smsCodeTypeEnum", smsCodeTypeEnum);

        callback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement element) {
                return new Object[]{MessageCodeCheckBiz.class.getName(), element};
            }
        });

        getRequest().request(HttpRequest.Method.POST, "TEST", params, lifecycleProvider, callback);
    }

}
