/*
 * Fetches CMS content for one template name. request adds the template to the base parameters,
 * sets a parser on the callback and then sends a GET to the path that baseAPi returns. The parser
 * turns the response JSON into a CMSResponse. It returns the response in an array whose first
 * element is this class's name, so one shared callback can tell which request produced a result.
 */
package com.garrilix.replacement.model.main.model.biz;

import com.google.gson.JsonElement;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.garrilix.main.home.response.CMSResponse;
import com.wellerel.library.utils.GsonClient;
import com.wellerel.library.utils.LogUtils;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.TreeMap;

public class CMSBiz extends BaseParamsBiz {
    private static final String TAG = "CMSBiz";

    public void request(String template, HttpRxCallback callBack,
                        LifecycleProvider provider) {
        TreeMap<String, Object> treeMap = getParams();
        treeMap.put("template", template);
        // The parser is set before the request is sent because the callback needs it to turn the
        // raw response element into the Object[] passed on to the caller.
        callBack.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement element) {
                LogUtils.d(TAG, "parse: " + element);
                CMSResponse response = GsonClient.fromJson(element, CMSResponse.class);
                // The layout is [source class name, payload], the same shape every request class
                // here returns.
                return new Object[]{CMSBiz.class.getName(), response};
            }
        });
        getRequest().request(HttpRequest.Method.GET, "TEST", treeMap, provider, callBack);
    }

    @Override
    protected String baseAPi() {
        return "app/cms/getAll";
    }

    /**
     * These constants are kept only at source level. request takes any String, and the names here
     * are the template values the code defines.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CMSTemplate {
        String TEMPLATE_HOME = "HOME";
        String TEMPLATE_NEW_HOUSE = "NEW_HOUSE";
    }

}
