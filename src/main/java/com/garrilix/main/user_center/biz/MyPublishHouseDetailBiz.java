/*
 * Sends requests about one published house, from reading its detail to changing its states,
 * withdrawing it and adding an intention order. Each method builds a fresh TreeMap with the id or
 * other fields, stores the endpoint path under "API_URL", attaches a ParseHelper to the callback
 * and then sends with GET or POST. Most helpers return a tag string followed by the raw JSON. The
 * two detail readers instead parse into GetHouseDetailResponse and return a one-element array with
 * no tag.
 */
package com.garrilix.main.user_center.biz;

import com.google.gson.JsonElement;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.main.mine.biz.QuerySellListDetailBiz;
import com.garrilix.main.mine.response.DeleteHouseResourceResponse;
import com.garrilix.main.mine.response.OpenPhoneNumberResponse;
import com.garrilix.main.mine.response.OpenSellAgentResponse;
import com.garrilix.main.mine.response.PublishHouseResourceResponse;
import com.garrilix.main.mine.response.RemoveHouseResourceResponse;
import com.garrilix.main.mine.response.SellDetailListResponse;
import com.garrilix.main.user_center.response.AddIntentionOrderResponse;
import com.garrilix.main.user_center.response.GetHouseDetailResponse;
import com.garrilix.network.base.BaseBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.wellerel.library.utils.GsonClient;
import com.wellerel.library.utils.Utils;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.TreeMap;

public class MyPublishHouseDetailBiz extends BaseBiz {

    /**
     * Path sent by getBySold.
     */
    private static final String getHouseDetail = "app/house/getHouseDetail";

    private static final String getBySold = "app/houseResource/getBySold";

    /**
     * Path sent by getDetailById.
     */
    private static final String getDetailById = "app/house/getDetailById";

    private static final String soldHouseResourcesByIdUrl = "app/houseResource/soldHouseResourcesById";

    private static final String changeRelatedHousePublishStateURl = "app/houseResource/relatedHousePublishState";

    private static final String setRelatedHouseDisturbUrl = "app/houseResource/relatedHouseDisturb";

    private static final String publishHouseResource = "app/houseResource/publishHouse";

    private static final String openHelpSellById = "app/houseResource/openHelpSellById";

    private static final String deleteHouseResource = "app/houseResource/delete";

    private static final String removeHouseResource = "app/houseResource/removed";

    private static final String openNumProtectById = "app/houseResource/openNumProtectById";

    /**
     * Path sent by deleteHouseResource.
     */
    private static final String removeHouse = "app/house/removeHouse";

    /**
     * Path sent by removeHouseResource.
     */
    private static final String underHouse = "app/house/under";

    private static final String addIntentionOrder = "app/contractIntentionOrder/add";


    /**
     * Reads the detail with GET and parses the whole JSON into GetHouseDetailResponse. The result
     * is returned alone, with no tag string in front of it.
     */
    public void getDetailById(LifecycleProvider lifecycleProvider, String id,
                               HttpRxCallback httpRxCallback) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("id", id);
        params.put("API_URL", getDetailById);
        httpRxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement response) {
                // A conversion failure is not caught here, so any exception thrown by
                // GsonClient.fromJson propagates out of parse().
                GetHouseDetailResponse getHouseDetailResponse = GsonClient.fromJson(response, GetHouseDetailResponse.class);
                return new Object[]{getHouseDetailResponse};
            }
        });

        getRequest().request(HttpRequest.Method.GET, "TEST", params, lifecycleProvider,
                httpRxCallback);
    }

    /**
     * Same request shape as getDetailById, but sent to the getHouseDetail path, and it does not
     * fail when the JSON cannot be converted.
     */
    public void getBySold(LifecycleProvider lifecycleProvider, String id,
                          HttpRxCallback httpRxCallback) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("id", id);
        params.put("API_URL", getHouseDetail);
        httpRxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement response) {
                GetHouseDetailResponse getHouseDetailResponse;
                // If conversion throws, the stack trace is printed and the array is still
                // returned, holding null. A receiver must check element 0 for null before using
                // it.
                try {
                    getHouseDetailResponse = GsonClient.fromJson(response, GetHouseDetailResponse.class);
                } catch(Exception e) {
                    getHouseDetailResponse = null;
                    e.printStackTrace();
                }
                return new Object[]{getHouseDetailResponse};
            }
        });

        getRequest().request(HttpRequest.Method.GET, "TEST", params, lifecycleProvider,
                httpRxCallback);
    }

    /**
     * Sends the id with GET to the sold-house path; the JSON becomes a SellDetailListResponse
     * tagged with its class name.
     */
    public void querySellListDetail(LifecycleProvider lifecycleProvider, String id, HttpRxCallback httpRxCallback) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("id", id);
        params.put("API_URL", soldHouseResourcesByIdUrl);

        httpRxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement response) {
                SellDetailListResponse sellDetailListResponse =
                        GsonClient.fromJson(response, SellDetailListResponse.class);
                return new Object[]{SellDetailListResponse.class.getName(), sellDetailListResponse};
            }
        });

        getRequest().request(HttpRequest.Method.GET, "TEST", params, lifecycleProvider,
                httpRxCallback);
    }


    /**
     * POSTs the id and the new state exactly as given; state is a String and is not checked here.
     */
    public void changeRelatedHousePublishState(LifecycleProvider lifecycleProvider, String id, String state,
                                               HttpRxCallback httpRxCallback) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("id", id);
        params.put("state", state);
        params.put("API_URL", changeRelatedHousePublishStateURl);

        httpRxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement response) {
                // Tagged with QuerySellListDetailBiz's name, the same tag that
                // setRelatedHouseDisturbState uses, so the tag cannot tell a receiver which of the
                // two calls replied.
                return new Object[]{QuerySellListDetailBiz.class.getName(), response};
            }
        });

        getRequest().request(HttpRequest.Method.POST, "TEST", params, lifecycleProvider, httpRxCallback);
    }

    /**
     * Same shape as changeRelatedHousePublishState; only the endpoint path is different.
     */
    public void setRelatedHouseDisturbState(LifecycleProvider lifecycleProvider, String id, String state,
                                            HttpRxCallback httpRxCallback) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("id", id);
        params.put("state", state);
        params.put("API_URL", setRelatedHouseDisturbUrl);

        httpRxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement response) {
                return new Object[]{QuerySellListDetailBiz.class.getName(), response};
            }
        });

        getRequest().request(HttpRequest.Method.POST, "TEST", params, lifecycleProvider,
                httpRxCallback);
    }

    /**
     * Sends only the id with GET; the raw JSON is tagged with OpenSellAgentResponse's name.
     */
    public void switchAgentHelpSell(LifecycleProvider lifecycleProvider, String id, HttpRxCallback httpRxCallback) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("id", id);
        params.put("API_URL", openHelpSellById);

        httpRxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement response) {
                return new Object[]{OpenSellAgentResponse.class.getName(), response};
            }
        });

        getRequest().request(HttpRequest.Method.GET, "TEST", params, lifecycleProvider,
                httpRxCallback);
    }

    /**
     * Sends the id with GET to the removeHouse path; the reply stays raw JSON, tagged with
     * DeleteHouseResourceResponse's name.
     */
    public void deleteHouseResource(LifecycleProvider lifecycleProvider, String id, HttpRxCallback httpRxCallback) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("id", id);
        params.put("API_URL", removeHouse);

        httpRxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement response) {
                return new Object[]{DeleteHouseResourceResponse.class.getName(), response};
            }
        });

        getRequest().request(HttpRequest.Method.GET, "TEST", params, lifecycleProvider,
                httpRxCallback);
    }

    /**
     * Sends the id and a free-text reason with GET to the under path; the reply is tagged with
     * RemoveHouseResourceResponse's name.
     */
    public void removeHouseResource(LifecycleProvider lifecycleProvider, String id, String reason,
                                    HttpRxCallback httpRxCallback) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("id", id);
        params.put("reason", reason);
        params.put("API_URL", underHouse);

        httpRxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement response) {
                return new Object[]{RemoveHouseResourceResponse.class.getName(), response};
            }
        });

        getRequest().request(HttpRequest.Method.GET, "TEST", params, lifecycleProvider,
                httpRxCallback);
    }

    /**
     * POSTs the caller's phone number and user name for a house, and adds the stored login user id
     * when there is one.
     */
    public void addIntentionOrder(String houseResourceId, String phone, String userName,
                                  LifecycleProvider lifecycleProvider, HttpRxCallback httpRxCallback) {
        // The login id is read once and reused below. With the "" default, a missing id is handled
        // the same way as an empty one.
        String userId = (String) SPUtil.getData("sp.key.login.user.id", "");
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("houseResourceId", houseResourceId);
        params.put("phone", phone);
        // userId is left out of the map when the stored value fails this check, so the order is
        // sent without it.
        if (Utils.isNotNullOrZeroLength(userId)) {
            params.put("userId", userId);
        }
        params.put("userName", userName);
        params.put("API_URL", addIntentionOrder);
        httpRxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement response) {
                return new Object[]{AddIntentionOrderResponse.class.getName(), response};
            }
        });
        getRequest().request(HttpRequest.Method.POST, "TEST", params,
                lifecycleProvider, httpRxCallback);
    }

    /**
     * 申请发布房源
     */
    public void publishHouse(LifecycleProvider lifecycleProvider, String id, HttpRxCallback httpRxCallback) {
        // POSTs only the id to the publish path; the raw JSON comes back tagged with
        // PublishHouseResourceResponse's name.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("id", id);
        params.put("API_URL", publishHouseResource);

        httpRxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement response) {
                return new Object[]{PublishHouseResourceResponse.class.getName(), response};
            }
        });

        getRequest().request(HttpRequest.Method.POST, "TEST", params, lifecycleProvider,
                httpRxCallback);
    }

    /**
     * The baseResourceId argument is sent under the key "id" with GET, and the raw JSON is tagged
     * with OpenPhoneNumberResponse's name.
     */
    public void resetPhoneNumHideState(String baseResourceId, LifecycleProvider lifecycleProvider,
                                       HttpRxCallback httpRxCallback) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("id", baseResourceId);
        params.put("API_URL", openNumProtectById);

        httpRxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement response) {
                return new Object[]{OpenPhoneNumberResponse.class.getName(), response};
            }
        });
        getRequest().request(HttpRequest.Method.GET, "TEST", params, lifecycleProvider,
                httpRxCallback);
    }
}
