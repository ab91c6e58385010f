/*
 * Builds the app-version query request: check takes the shared base parameters, adds the app
 * identifier, installs a response parser and issues a GET through the base request helper, while
 * baseAPi supplies the endpoint path.
 */
package com.garrilix.common.update;

import com.google.gson.JsonElement;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.wellerel.library.utils.LogUtils;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.TreeMap;

public class CheckUpdateBiz extends BaseParamsBiz {

    private static final String TAG = "CheckUpdateBiz";


    public void check(LifecycleProvider provider, HttpRxCallback callback) {
        TreeMap<String, Object> map = getParams();
        map.put("appId", "HPA_Android");
        // The parser tags the result, so onSuccess receives a two-element array: this class's
        // name, then the raw JSON text of the response.
        callback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement jsonElement) {
                LogUtils.d(TAG, "parse: "+jsonElement);
                return new Object[]{CheckUpdateBiz.class.getName(), jsonElement.toString()};
            }
        });
        getRequest().request(HttpRequest.Method.GET, "TEST",
                map, provider, callback);
    }

    @Override
    protected String baseAPi() {
        return "app/appVersion/latestVersionQuery";
    }
}
