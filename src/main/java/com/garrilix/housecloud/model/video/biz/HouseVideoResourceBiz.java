/*
 * Sends a GET to the path that baseAPi returns, with the base parameters, and hands the answer
 * back without parsing it. The caller tells this answer apart from others by the class name at
 * index 0.
 */
package com.garrilix.housecloud.model.video.biz;

import com.google.gson.JsonElement;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.TreeMap;

/**
 * 房源视频: the houses that have a video to watch. The result is {HouseVideoResourceBiz's name,
 * raw answer}.
 */
public class HouseVideoResourceBiz extends BaseParamsBiz {

    @Override
    protected String baseAPi() {
        return "app/houseResource/queryVideoList";
    }

    public void query(LifecycleProvider lifecycleProvider, HttpRxCallback httpRxCallback) {
        // No parameters are added beyond those getParams supplies.
        TreeMap<String, Object> params = getParams();
        // Set before the request, so the callback's result takes this two-element shape.
        httpRxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement response) {
                return new Object[]{HouseVideoResourceBiz.class.getName(), response};
            }
        });
        getRequest().request(HttpRequest.Method.GET, "TEST", params, lifecycleProvider, httpRxCallback);
    }
}
