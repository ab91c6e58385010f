/*
 * Sends a call transfer request as a GET to the TI_PHONE host. Every field of a
 * PhoneTransferRequest, plus the API path, is flattened into the query parameters. The raw JSON
 * reply is passed to the callback, tagged with this class name. The given base URL is first stored
 * in the static Constants.BASE_TI_PHONE, which changes it for every other reader of that field.
 */
package com.garrilix.common.phone.biz;

import android.util.Log;

import com.google.gson.JsonElement;
import com.garrilix.base.constant.Constants;
import com.garrilix.common.phone.request.PhoneTransferRequest;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.TreeMap;

public class PhoneTransferBiz extends BaseParamsBiz {
    private final static String TAG = "PhoneTransferBiz";

    public void request(PhoneTransferRequest request,String API_URL, String baseUrl,LifecycleProvider provider, HttpRxCallback httpRxCallback) {
        Constants.BASE_TI_PHONE = baseUrl;
        // A fresh map is used instead of getParams(), so none of the inherited base parameters are
        // added.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("appId", request.getAppId());
        params.put("timestamp", request.getTimestamp());
        params.put("sign", request.getSign());
        params.put("telX", request.getTelX());
        params.put("transferms", request.getTransferms());
        params.put("transfervoicecode", request.getTransfervoicecode());
        params.put("transfercalldisplay", request.getTransfercalldisplay());
        params.put("expiration", request.getExpiration());
        params.put("callrecording", request.getCallrecording());
        params.put("remark", request.getRemark());
        params.put("API_URL",API_URL);

        httpRxCallback.setParseHelper(new ParseHelper() {

            @Override
            public Object[] parse(JsonElement jsonElement) {
                // Logs the full reply body at debug level.
                Log.d(TAG, "parse: " + jsonElement);
                return new Object[]{PhoneTransferBiz.class.getName(), jsonElement};
            }
        });

        getRequest().request(HttpRequest.Method.GET, "TI_PHONE", params, provider, httpRxCallback);
    }

    @Override
    protected String baseAPi() {
        return null;
    }

}
