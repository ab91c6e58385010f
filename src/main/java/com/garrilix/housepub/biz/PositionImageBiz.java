/*
 * Asks for the image URL of one position type with GET and hands the reply back as a plain string.
 * request puts the given type into the base map, sets the parser and then sends the request.
 */
package com.garrilix.housepub.biz;

import com.google.gson.JsonElement;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.TreeMap;

public class PositionImageBiz extends BaseParamsBiz {

    @Override
    protected String baseAPi() {
        return "app/position/getPositionImage";
    }

    public void request(String type,LifecycleProvider lifecycle,HttpRxCallback callback){
        TreeMap<String,Object> params = getParams();
        params.put("type",type);
        callback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement response) {
                // getAsString needs a JSON primitive reply; Gson throws for a JSON object or a
                // JSON null.
                String imageUrl = response.getAsString();
                return new Object[]{PositionImageBiz.class.getName(),imageUrl};
            }
        });
        getRequest().request(HttpRequest.Method.GET, "TEST",params,lifecycle,callback);
    }
}
