/*
 * Requests area and school data for one city with a GET and parses the reply as a list of
 * SchoolDirectionResponse. Only cityCode is added to the base parameters. The area code list is
 * serialized to JSON for a debug log line, and communityCode is not read. The list goes back to
 * the caller with this class's name as its source tag.
 */
package com.garrilix.replacement.model.main.model.biz;

import android.util.Log;

import com.google.gson.JsonElement;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.garrilix.replacement.model.main.model.response.SchoolDirectionResponse;
import com.wellerel.library.utils.GsonClient;
import com.wellerel.library.utils.LogUtils;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.List;
import java.util.TreeMap;

public class SchoolDistrictBiz extends BaseParamsBiz {
    private static final String TAG = "SchoolDistrictBiz";


    public void request(String cityCode, String communityCode,
                        List<String> areaCodeList,
                        HttpRxCallback callBack,
                        LifecycleProvider provider) {
        TreeMap<String, Object> treeMap = getParams();
        treeMap.put("cityCode", cityCode);
        // Serializing the list here affects only the log. It does not enter the request
        // parameters.
        Log.d(TAG, "request: " + GsonClient.toJson(areaCodeList));
        callBack.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement element) {
                LogUtils.d(TAG, "parse: " + element);
                // The reply is read as a JSON array, so the callback receives [class name, List]
                // rather than a single object.
                List<SchoolDirectionResponse> list = GsonClient.fromJson2List(element, SchoolDirectionResponse.class, -1);
                return new Object[]{SchoolDistrictBiz.class.getName(), list};
            }
        });
        getRequest().request(HttpRequest.Method.GET, "TEST", treeMap, provider, callBack);
    }

    @Override
    protected String baseAPi() {
        return "app/school/queryAreaAndSchool";
    }
}
