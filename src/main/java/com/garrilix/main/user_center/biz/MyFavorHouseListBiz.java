/*
 * Loads a page of the user's collected houses with GET. The page number and page size go under the
 * keys "current" and "size", and the stored login user id is added when there is one. The JSON is
 * read into a MyFavorListRespnse, tagged with that class's name.
 */
package com.garrilix.main.user_center.biz;

import com.google.gson.JsonElement;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.main.user_center.request.MyFavorListRequest;
import com.garrilix.main.user_center.response.MyFavorListRespnse;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.wellerel.library.utils.GsonClient;
import com.wellerel.library.utils.Utils;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.TreeMap;

public class MyFavorHouseListBiz extends BaseParamsBiz {

    @Override
    protected String baseAPi() {
        return "app/collections/getCollectList";
    }

    public void request(MyFavorListRequest myFavorListRequest, LifecycleProvider lifecycleProvider,
                        HttpRxCallback httpRxCallback) {
        TreeMap<String, Object> params = getParams();
        // The request's pageIndex and pageSize are sent under the keys current and size, not under
        // their own names.
        params.put("current", myFavorListRequest.getPageIndex());
        params.put("size", myFavorListRequest.getPageSize());
        // SPUtil.getData is read twice, once for the test and once for the value. Because the
        // default is "", a missing login id leaves userId out of the map.
        if (Utils.isNotNullOrZeroLength((String) SPUtil.getData("sp.key.login.user.id", ""))) {
            params.put("userId", (String) SPUtil.getData("sp.key.login.user.id", ""));
        }

        httpRxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement response) {
                MyFavorListRespnse myFavorListRespnse = GsonClient.fromJson(response, MyFavorListRespnse.class);
                return new Object[]{MyFavorListRespnse.class.getName(),myFavorListRespnse};
            }
        });
        getRequest().request(HttpRequest.Method.GET, "TEST", params, lifecycleProvider, httpRxCallback);
    }
}
