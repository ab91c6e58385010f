/*
 * Checks an auth value against the "app/oauth/checkToken" path returned by baseAPi. The value
 * joins the base parameter map under the key "auth" and is sent as a GET request. The callback's
 * ParseHelper logs the reply and passes on three items: this class's name, the raw JSON element
 * and its text.
 */
package com.garrilix.main.main.biz;

import com.google.gson.JsonElement;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.wellerel.library.utils.LogUtils;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.TreeMap;

public class CheckNeedAuthBiz  extends BaseParamsBiz {
    private static final String TAG = CheckNeedAuthBiz.class.getName();

    public void checkNeedAuthBiz(String auth,LifecycleProvider lifecycleProvider, HttpRxCallback callback) {
        TreeMap<String,Object> treeMap=getParams();
        treeMap.put("auth",auth);
        callback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement resultJson) {

                LogUtils.d(TAG, "parse: "+resultJson);
                // Index 0 tags which class produced the result, and index 2 holds the same JSON
                // already turned into a string.
                return new Object[]{CheckNeedAuthBiz.class.getName(), resultJson, resultJson.toString()};
            }
        });
        getRequest().request(HttpRequest.Method.GET, "TEST", treeMap, lifecycleProvider, callback);
    }


    @Override
    protected String baseAPi() {
        return "app/oauth/checkToken";
    }
}
