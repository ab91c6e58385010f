/*
 * Builds the requests for the intention-order endpoints and passes them to the request helper
 * inherited from BaseBiz. Each method fills a TreeMap with body fields plus an API_URL entry
 * holding the relative path, installs a ParseHelper on the callback, and then sends the request
 * through getRequest(). The ParseHelper returns a two-element array whose first element is a class
 * name, so whoever receives the result can tell which call produced it. Only addIntentionOrder
 * reads stored state: the logged-in user id from SPUtil.
 */
package com.garrilix.main.user_center.biz;

import com.google.gson.JsonElement;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.main.mine.response.RemoveHouseResourceResponse;
import com.garrilix.main.user_center.request.QueryIntentionOrderRequest;
import com.garrilix.main.user_center.response.EnableConcernFlagResponse;
import com.garrilix.main.user_center.response.QueryIntentionOrderResponse;
import com.garrilix.network.base.BaseBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.wellerel.library.utils.GsonClient;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.TreeMap;

public class QueryIntentionOrderBiz extends BaseBiz {
    /**
     * Relative endpoint paths, passed to the request layer as the API_URL parameter rather than as
     * a separate argument.
     */
    private final static String queryIntentionOrder = "app/contractIntentionOrder/queryIntentionOrder";
    private final static String addIntentionOrder = "app/contractIntentionOrder/add";
    private final static String enableConcernFlag = "app/contractIntentionOrder/enableConcernFlag";

    /**
     * 请求意向单
     *
     * @param request
     * @param provider
     * @param callback
     */
    public void queryIntentionOrder(QueryIntentionOrderRequest request,
                                    LifecycleProvider provider,
                                    HttpRxCallback callback) {
        // TreeMap keeps its keys in natural String order, so parameters are iterated in the same
        // order whatever the insertion order. Values are copied from the request as they are, and
        // TreeMap accepts null values.
        TreeMap<String, Object> params = new TreeMap();
        params.put("concernFlag", request.getConcernFlag());
        params.put("houseResourceId", request.getHouseResourceId());
        params.put("orderBy", request.getOrderBy());
        params.put("pageIndex", request.getPageIndex());
        params.put("pageSize", request.getPageSize());
        params.put("sort", request.getSort());
        params.put("API_URL", queryIntentionOrder);
        callback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement data) {
                // Gson maps the response data onto QueryIntentionOrderResponse. Element 0 carries
                // that class's name so a receiver's showResult can match the result before casting
                // element 1.
                QueryIntentionOrderResponse result = GsonClient.fromJson(data, QueryIntentionOrderResponse.class);
                return new Object[]{QueryIntentionOrderResponse.class.getName(), result};
            }
        });
        getRequest().request(HttpRequest.Method.GET, "TEST", params, provider, callback);
    }

    /**
     * 添加意向单
     *
     * @param houseResourceId
     * @param phone
     * @param userName
     * @param provider
     * @param callback
     */
    public void addIntentionOrder(String houseResourceId,
                                  String phone,
                                  String userName,
                                  LifecycleProvider provider,
                                  HttpRxCallback callback) {
        // The user id comes from stored login data, not from the arguments. If nothing is stored,
        // the default empty string is sent.
        String userId = (String) SPUtil.getData("sp.key.login.user.id", "");
        TreeMap<String, Object> params = new TreeMap();
        params.put("houseResourceId", houseResourceId);
        params.put("phone", phone);
        params.put("userId", userId);
        params.put("userName", userName);
        params.put("API_URL", addIntentionOrder);
        callback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement data) {
                // The JSON element is passed on unparsed and tagged with
                // RemoveHouseResourceResponse's class name, so a receiver must compare element 0
                // against that name to pick up this result.
                return new Object[]{RemoveHouseResourceResponse.class.getName(), data};
            }
        });
        getRequest().request(HttpRequest.Method.POST, "TEST", params, provider, callback);
    }

    /**
     * 是否已经关注回调
     *
     * @param concernFlag
     * @param id
     * @param provider
     * @param callback
     */
    public void enableConcernFlag(String concernFlag,
                                  String id,
                                  LifecycleProvider provider,
                                  HttpRxCallback callback) {
        TreeMap<String, Object> params = new TreeMap();
        params.put("concernFlag", concernFlag);
        params.put("id", id);
        params.put("API_URL", enableConcernFlag);
        callback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement data) {
                // As in addIntentionOrder, the data stays raw JSON, so a receiver reads element 1
                // only after matching the EnableConcernFlagResponse tag.
                return new Object[]{EnableConcernFlagResponse.class.getName(), data};
            }
        });
        // Only the flag and the order id are sent, and the flag goes through as the caller's
        // String, unchanged.
        getRequest().request(HttpRequest.Method.POST, "TEST", params, provider, callback);
    }

}
