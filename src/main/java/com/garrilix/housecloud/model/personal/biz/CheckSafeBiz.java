/*
 * Posts feedback text with a fixed clientType of APP_C, tied to the caller's lifecycle provider.
 * It returns the raw JSON body unparsed.
 */
package com.garrilix.housecloud.model.personal.biz;

import com.google.gson.JsonElement;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.TreeMap;

/**
 * 反馈意见
 */
public class CheckSafeBiz extends BaseParamsBiz {
    private static final String TAG = "FeedbackBiz";

    public void feedback(String content,LifecycleProvider lifecycleProvider ,HttpRxCallback httpRxCallback){
        TreeMap<String, Object> params = getParams();
        params.put("clientType","APP_C");
        params.put("content",content);
        httpRxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement jsonElement) {
                // The tag is CheckSafeBiz's own name, whereas getClass() in the sibling helpers
                // yields the anonymous class name, such as ChangePasswordBiz$1.
                return new Object[]{CheckSafeBiz.class.getName(),jsonElement};
            }
        });
        getRequest().request(HttpRequest.Method.POST, "TEST",params, lifecycleProvider,httpRxCallback);
    }
    @Override
    protected String baseAPi() {
        return "app/feedback/addFeedback";
    }
}
