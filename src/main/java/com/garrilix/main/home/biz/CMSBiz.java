/*
 * Fetches the CMS layout for one template with a GET call. The parse helper logs the raw JSON,
 * saves it to preferences under "sp.home.page", and maps it into a CMSResponse. It returns the
 * mapped response tagged with this class's name.
 */
package com.garrilix.main.home.biz;

import com.google.gson.JsonElement;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.main.home.response.CMSResponse;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.wellerel.library.utils.GsonClient;
import com.wellerel.library.utils.LogUtils;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.TreeMap;

/**
 * 获取首页cms信息
 */
public class CMSBiz extends BaseParamsBiz {

    private static final String TAG = "CMSBiz";

    /**
     * SOURCE retention means the annotation is gone after compilation. Nothing checks template
     * values at runtime, so any string is sent as given.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CMSTemplate {
        String TEMPLATE_NEW_HOUSE = "NEW_HOUSE";
        String TEMPLATE_HOME = "HOME";
    }

    /**
     * The argument order here is template, listener, then lifecycle provider, which differs from
     * the other request classes in this package.
     */
    public void request(@CMSTemplate String template, HttpRxCallback listener, LifecycleProvider lifecycleProvider) {

        TreeMap<String, Object> params = getParams();
        params.put("template", template);

        listener.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement element) {
                LogUtils.d(TAG, "parse: " + element);
                // The raw element is stored before mapping, so every parsed response overwrites
                // the saved copy even if mapping then fails.
                SPUtil.putData("sp.home.page", element);
                CMSResponse response = GsonClient.fromJson(element, CMSResponse.class);
                return new Object[]{CMSBiz.class.getName(), response};
            }
        });
        getRequest().request(HttpRequest.Method.GET, "TEST", params, lifecycleProvider, listener);
    }

    @Override
    protected String baseAPi() {
        return "app/cms/getAll";
    }

}
