/*
 * Requests an SMS verification code with a POST to app/sms/code. getVerificationCode adds the
 * mobile number and two code-type values to the map from getParams. It sets a parser that returns
 * the raw JSON tagged with this class name, then issues the request.
 */
package com.garrilix.housecloud.model.login.biz;

import com.google.gson.JsonElement;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.TreeMap;

public class MessageCodeBiz extends BaseParamsBiz {

    @Override
    protected String baseAPi() {
        return "app/sms/code";
    }

    public void getVerificationCode(String mobile, String smsCodeTypeStr, String smsCodeTypeEnum, LifecycleProvider lifecycleProvider, HttpRxCallback callback) {
        TreeMap<String, Object> params = getParams();

        params.put("mobile", mobile);
        // The smsCodeTypeStr argument is sent under the key code, not under its own name.
        params.put("code", smsCodeTypeStr);
        params.put("smsCodeTypeEnum", smsCodeTypeEnum);

        callback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement element) {
                return new Object[]{MessageCodeBiz.class.getName(),element};
            }
        });

        getRequest().request(HttpRequest.Method.POST, "TEST", params, lifecycleProvider, callback);
    }
}
