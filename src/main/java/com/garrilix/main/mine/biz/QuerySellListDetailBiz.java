/*
 * Issues the requests behind a listing's sale-detail screen: reading details and the sold record,
 * publishing, removing, deleting, and toggling agent help, related-house state and number
 * protection. Each method builds a new TreeMap with the id, sometimes with a state, stores the
 * endpoint under API_URL, sets a parser on the callback and sends the call with a fixed HTTP
 * method. Only the two read methods decode with Gson; every other method hands back the raw
 * JsonElement. Slot 0 of each result is a class name used as a tag, sometimes a response class and
 * sometimes this class.
 */
package com.garrilix.main.mine.biz;

import com.google.gson.JsonElement;
import com.garrilix.main.mine.response.DeleteHouseResourceResponse;
import com.garrilix.main.mine.response.GetBySoldHouseResponse;
import com.garrilix.main.mine.response.OpenPhoneNumberResponse;
import com.garrilix.main.mine.response.OpenSellAgentResponse;
import com.garrilix.main.mine.response.PublishHouseResourceResponse;
import com.garrilix.main.mine.response.RemoveHouseResourceResponse;
import com.garrilix.main.mine.response.SellDetailListResponse;
import com.garrilix.network.base.BaseBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.wellerel.library.utils.GsonClient;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.TreeMap;

/**
 * 出售详情
 */
public class QuerySellListDetailBiz extends BaseBiz {

    /**
     * These are endpoint paths, and each method puts one of them into its map under API_URL.
     */
    private final static String soldHouseResourcesByIdUrl = "app/houseResource/soldHouseResourcesById";
    private final static String getBySold = "app/houseResource/getBySold";
    private final static String publishHouseResource = "app/houseResource/publishHouse";
    private final static String removeHouseResource = "app/houseResource/removed";
    private final static String deleteHouseResource = "app/houseResource/delete";
    private final static String openHelpSellById = "app/houseResource/openHelpSellById";
    private final static String setRelatedHouseDisturbUrl = "app/houseResource/relatedHouseDisturb";
    private final static String changeRelatedHousePublishStateURl = "app/houseResource/relatedHousePublishState";
    private final static String openNumProtectById = "app/houseResource/openNumProtectById";

    /**
     * Sent as GET; the reply decodes to SellDetailListResponse and is tagged with that response
     * class's name, not this class's.
     */
    public void querySellListDetail(LifecycleProvider lifecycleProvider, String id, HttpRxCallback rxCallback) {
        TreeMap<String, Object> params = new TreeMap<>();

        params.put("id", id);
        params.put("API_URL", QuerySellListDetailBiz.soldHouseResourcesByIdUrl);
        rxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement dataJson) {
                SellDetailListResponse sellDetailListResponse = GsonClient.fromJson(dataJson, SellDetailListResponse.class);
                return new Object[]{SellDetailListResponse.class.getName(), sellDetailListResponse};
            }
        });
        getRequest().request(HttpRequest.Method.GET, "TEST", params, lifecycleProvider, rxCallback);
    }

    /**
     * Same shape as querySellListDetail but against the getBySold path, and tagged with
     * GetBySoldHouseResponse's name.
     */
    public void getBySold(LifecycleProvider lifecycleProvider, String id, HttpRxCallback rxCallback) {
        TreeMap<String, Object> params = new TreeMap<>();

        params.put("id", id);
        params.put("API_URL", QuerySellListDetailBiz.getBySold);
        rxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement dataJson) {
                GetBySoldHouseResponse getBySoldResponse = GsonClient.fromJson(dataJson, GetBySoldHouseResponse.class);
                return new Object[]{GetBySoldHouseResponse.class.getName(), getBySoldResponse};
            }
        });
        getRequest().request(HttpRequest.Method.GET, "TEST", params, lifecycleProvider, rxCallback);
    }

    /**
     * Sent as POST with id and state exactly as given; state is passed on as a string without any
     * check here.
     */
    public void changeRelatedHousePublishState(LifecycleProvider lifecycleProvider, String id, String state, HttpRxCallback rxCallback) {
        TreeMap<String, Object> params = new TreeMap<>();

        params.put("id", id);
        params.put("state", state);
        params.put("API_URL", QuerySellListDetailBiz.changeRelatedHousePublishStateURl);
        rxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement dataJson) {
                // The tag is this class's name, the same as in setRelatedHouseDisturbState, so a
                // receiver matching on slot 0 alone cannot tell the two replies apart.
                return new Object[]{QuerySellListDetailBiz.class.getName(), dataJson};
            }
        });
        getRequest().request(HttpRequest.Method.POST, "TEST", params, lifecycleProvider, rxCallback);
    }

    /**
     * Mirrors changeRelatedHousePublishState, posting id and state to the related-house disturb
     * path instead.
     */
    public void setRelatedHouseDisturbState(LifecycleProvider lifecycleProvider, String id, String state, HttpRxCallback rxCallback) {
        TreeMap<String, Object> params = new TreeMap<>();

        params.put("id", id);
        params.put("state", state);
        params.put("API_URL", QuerySellListDetailBiz.setRelatedHouseDisturbUrl);
        rxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement dataJson) {
                return new Object[]{QuerySellListDetailBiz.class.getName(), dataJson};
            }
        });
        getRequest().request(HttpRequest.Method.POST, "TEST", params, lifecycleProvider, rxCallback);
    }

    /**
     * Sent as GET with only the id, so the request carries no on or off value of its own.
     */
    public void switchAgentHelpSell(LifecycleProvider lifecycleProvider, String id, HttpRxCallback rxCallback) {
        TreeMap<String, Object> params = new TreeMap<>();

        params.put("id", id);
        params.put("API_URL", QuerySellListDetailBiz.openHelpSellById);
        rxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement dataJson) {
                // The tag names OpenSellAgentResponse, but slot 1 is the raw JsonElement, so
                // receivers must decode it themselves.
                return new Object[]{OpenSellAgentResponse.class.getName(), dataJson};
            }
        });
        getRequest().request(HttpRequest.Method.GET, "TEST", params, lifecycleProvider, rxCallback);
    }

    /**
     * Sent as POST with the id only; the reply stays raw JSON under the
     * DeleteHouseResourceResponse tag.
     */
    public void deleteHouseResource(LifecycleProvider lifecycleProvider, String id, HttpRxCallback rxCallback) {
        TreeMap<String, Object> params = new TreeMap<>();

        params.put("id", id);
        params.put("API_URL", QuerySellListDetailBiz.deleteHouseResource);

        rxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement dataJson) {
                return new Object[]{DeleteHouseResourceResponse.class.getName(), dataJson};
            }
        });
        getRequest().request(HttpRequest.Method.POST, "TEST", params, lifecycleProvider, rxCallback);
    }

    /**
     * Differs from deleteHouseResource only in path and tag: both post the id alone and return raw
     * JSON.
     */
    public void removeHouseResource(LifecycleProvider lifecycleProvider, String id, HttpRxCallback rxCallback) {
        TreeMap<String, Object> params = new TreeMap<>();

        params.put("id", id);
        params.put("API_URL", QuerySellListDetailBiz.removeHouseResource);
        rxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement dataJson) {
                return new Object[]{RemoveHouseResourceResponse.class.getName(), dataJson};
            }
        });
        getRequest().request(HttpRequest.Method.POST, "TEST", params, lifecycleProvider, rxCallback);
    }

    /**
     * Sent as POST with the id; the raw reply is tagged with PublishHouseResourceResponse's name.
     */
    public void publishHouse(LifecycleProvider lifecycleProvider, String id, HttpRxCallback rxCallback) {
        TreeMap<String, Object> params = new TreeMap<>();

        params.put("id", id);
        params.put("API_URL", QuerySellListDetailBiz.publishHouseResource);
        rxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement dataJson) {
                return new Object[]{PublishHouseResourceResponse.class.getName(), dataJson};
            }
        });
        getRequest().request(HttpRequest.Method.POST, "TEST", params, lifecycleProvider, rxCallback);
    }

    /**
     * Takes id before the lifecycle provider, unlike the other methods in this class. It has the
     * same name, path and GET method as SetPhoneNumberOpenBiz's method but tags with
     * OpenPhoneNumberResponse's name, so receivers matching on slot 0 see different tags.
     */
    public void resetPhoneNumHideState(String id , LifecycleProvider lifecycleProvider , HttpRxCallback rxCallback){
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("id", id);
        params.put("API_URL","app/houseResource/openNumProtectById");
        rxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement dataJson) {
                return new Object[]{OpenPhoneNumberResponse.class.getName(), dataJson};
            }
        });
        getRequest().request(HttpRequest.Method.GET, "TEST", params, lifecycleProvider, rxCallback);
    }
}
