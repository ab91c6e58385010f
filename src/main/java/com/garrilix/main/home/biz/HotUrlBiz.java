/*
 * Fetches a single link string with a GET call and returns it tagged with this class's name.
 */
package com.garrilix.main.home.biz;

import com.google.gson.JsonElement;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.TreeMap;

/**
 * 获取热门链接
 */
public class HotUrlBiz extends BaseParamsBiz {

    public void request(LifecycleProvider lifecycleProvider, HttpRxCallback listener) {

        TreeMap<String, Object> params = getParams();

        listener.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement element) {
                // getAsString requires a primitive element, or Gson throws. Any double-quote
                // characters left in the value are stripped, so a value like "\"abc\"" becomes
                // abc.
                String url = element.getAsString().replace("\"", "");
                return new Object[]{HotUrlBiz.class.getName(), url};
            }
        });

        getRequest().request(HttpRequest.Method.GET, "TEST", params, lifecycleProvider, listener);
    }

    @Override
    protected String baseAPi() {
        return "app/price/hotUrl";
    }

}
