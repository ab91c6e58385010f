/*
 * Asks the "app/oauth/get" path for a token with a GET request that carries the app id and a city
 * code on top of the base parameters. The callback's ParseHelper logs the reply and returns this
 * class's name, the raw JSON element and its string form, so the data sits at index 1 and 2.
 */
package com.garrilix.main.main.biz;

import com.google.gson.JsonElement;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.wellerel.library.utils.LogUtils;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.TreeMap;

public class GetUserAppTokenBiz extends BaseParamsBiz {
    private static final String TAG = GetUserAppTokenBiz.class.getName();

    public void getToken(String appId,LifecycleProvider lifecycleProvider, HttpRxCallback callback) {
        TreeMap<String,Object> treeMap=getParams();
        // The app id is sent under the key "auth", the same key CheckNeedAuthBiz uses for its own
        // value.
        treeMap.put("auth",appId);
        // Reads the stored city code; when nothing is stored under SP_KEY_CITY_CODE, the string
        // "3301" is sent instead.
        treeMap.put("cityCode", SPUtil.getString("SP_KEY_CITY_CODE","3301"));
        callback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement resultJson) {

                LogUtils.d(TAG, "parse: "+resultJson);
                return new Object[]{GetUserAppTokenBiz.class.getName(), resultJson, resultJson.toString()};
            }
        });
        getRequest().request(HttpRequest.Method.GET, "TEST", treeMap, lifecycleProvider, callback);
    }

    @Override
    protected String baseAPi() {
        return "app/oauth/get";
    }
}
