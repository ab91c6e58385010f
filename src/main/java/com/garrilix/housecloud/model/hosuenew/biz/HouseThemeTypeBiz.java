/*
 * Sends a GET request carrying the given theme code as the type parameter and turns the JSON reply
 * into a list of HouseThemeTypeResponse items. The parse helper is put on the callback before the
 * request goes out, and it tags the result with this class's name so the receiver can tell which
 * request produced it.
 */
package com.garrilix.housecloud.model.hosuenew.biz;

import com.google.gson.JsonElement;
import com.garrilix.housecloud.model.hosuenew.reponse.HouseThemeTypeResponse;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.wellerel.library.utils.GsonClient;
import com.wellerel.library.utils.LogUtils;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.List;
import java.util.TreeMap;

public class HouseThemeTypeBiz extends BaseParamsBiz {
    private final static String TAG=HouseThemeTypeBiz.class.getSimpleName();

    @Override
    protected String baseAPi() {
        return "app/houseTheme/getByType";
    }

    public void request(String houseThemeCode, LifecycleProvider provide, HttpRxCallback callBack){
        TreeMap<String, Object> params = getParams();
        params.put("type",houseThemeCode);

        callBack.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement data) {
                LogUtils.d(TAG,"parse: "+data);
                List<HouseThemeTypeResponse> list = GsonClient.fromJson2List(data, HouseThemeTypeResponse.class);
                // Index 0 holds the class-name tag and index 1 the parsed list, which a view's
                // showResult compares against HouseThemeTypeBiz.class.getName().
                return new Object[]{HouseThemeTypeBiz.class.getName(),list};
            }
        });
        getRequest().request(HttpRequest.Method.GET, "TEST", params, provide, callBack);
    }
}
