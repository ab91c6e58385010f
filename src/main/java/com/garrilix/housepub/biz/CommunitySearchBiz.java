/*
 * Sends a POST to the community query path and parses the reply into one CommunitySearchResponse.
 * request builds the map with the base class's getParams(params) and adds cityCode and an empty
 * name. It then sets a parser on the callback and starts the call, so the parser is in place
 * before any reply arrives.
 */
package com.garrilix.housepub.biz;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.garrilix.housepub.response.CommunitySearchResponse;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.wellerel.library.utils.GsonClient;
import com.wellerel.library.utils.LogUtils;
import com.wellerel.library.view.multisearch.provide.SelectRequest;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class CommunitySearchBiz extends BaseParamsBiz<SelectRequest> {

    private static final String TAG = "CommunitySearchBiz";

    @Override
    protected String baseAPi() {
        return "app/community/query";
    }

    public void request(SelectRequest params, LifecycleProvider lifecycle, HttpRxCallback callback) {
        // This is the typed getParams variant from BaseParamsBiz<SelectRequest>. Being a TreeMap,
        // the map keeps its keys in sorted order.
        TreeMap<String,Object> paramsMap = getParams(params);
        List<String> codeList = new ArrayList<>();
        if(!TextUtils.isEmpty(params.getAreaCode()))
            codeList.add(params.getAreaCode());
        paramsMap.put("cityCode",params.getCityCode());
        // name is always sent as an empty string, whatever the request holds.
        paramsMap.put("name","");
        callback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement response) {
                // The raw JSON is logged in full before it is parsed.
                LogUtils.d(TAG, "parse: "+response);
                CommunitySearchResponse searchResponse = GsonClient.fromJson(response, CommunitySearchResponse.class);
                // The result goes out as a two-element array: the class name first, then the
                // parsed response.
                return new Object[]{CommunitySearchBiz.class.getName(),searchResponse};
            }
        });
        getRequest().request(HttpRequest.Method.POST, "TEST",paramsMap,lifecycle,callback);
    }

}
