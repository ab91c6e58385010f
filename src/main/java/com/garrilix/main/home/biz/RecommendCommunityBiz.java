/*
 * Posts a recommended-community query built from the base parameters plus the request's
 * cityAreaCode and type. The parse helper logs the raw JSON, maps it into a
 * CommunityRecommendResponse and returns it tagged with this class's name.
 */
package com.garrilix.main.home.biz;

import com.google.gson.JsonElement;
import com.garrilix.main.home.request.CommunityRecommendRequest;
import com.garrilix.main.home.response.CommunityRecommendResponse;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.wellerel.library.utils.GsonClient;
import com.wellerel.library.utils.LogUtils;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.TreeMap;

/**
 * 获取推荐小区
 */
public class RecommendCommunityBiz extends BaseParamsBiz<CommunityRecommendRequest> {

    private static final String TAG = "RecommendCommunityBiz";

    public void request(CommunityRecommendRequest request, LifecycleProvider lifecycleProvider, HttpRxCallback listener) {

        // The two fields are added after the base entries, so they replace any base entry with the
        // same key.
        TreeMap<String, Object> params = getParams(request);
        params.put("cityAreaCode", request.getCityAreaCode());
        params.put("type", request.getType());

        listener.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement element) {
                // The log line is written before mapping, so the raw response still appears in the
                // log even when mapping fails.
                LogUtils.d(TAG, "parse: "+element);
                CommunityRecommendResponse response = GsonClient.fromJson(element, CommunityRecommendResponse.class);
                return new Object[]{RecommendCommunityBiz.class.getName(), response};
            }
        });
        getRequest().request(HttpRequest.Method.POST, "TEST", params, lifecycleProvider, listener);
    }

    @Override
    protected String baseAPi() {
        return "app/community/getCommunityCommendList";
    }

}
