/*
 * Posts a list of dictionary group codes together with a city code and returns the matching
 * groups, each parsed as a HouseEnumResponse with its own list of key/value entries. As in the
 * other request classes, the parser is installed on the callback first and the request is sent
 * afterwards.
 */
package com.garrilix.housecloud.model.background.biz;

import com.google.gson.JsonElement;
import com.garrilix.housecloud.model.background.response.HouseEnumResponse;
import com.garrilix.network.base.BaseBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.wellerel.library.utils.GsonClient;

import java.util.List;
import java.util.TreeMap;

public class QueryDictionaryBiz extends BaseBiz {

    public static final String API = "app/system/dict/queryDictGroup";
    private static final String TAG = "QueryDictionaryBiz";


    public void queryEnum(List<String> codes, String cityCode, HttpRxCallback callback) {
        TreeMap<String, Object> map = new TreeMap<>();
        // The whole code list is stored as a single map value under codes.
        map.put("codes", codes);
        map.put("cityCode", cityCode);
        map.put("API_URL", API);
        callback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement data) {
                List<HouseEnumResponse> response = GsonClient.fromJson2List(data, HouseEnumResponse.class, -1);
                // The list sits at index 1, which is where QueryDictionaryPresenter reads it.
                return new Object[]{
                        QueryDictionaryBiz.class.getName(),
                        response
                };
            }
        });
        // Uses POST, where the other query classes use GET.
        getRequest().request(HttpRequest.Method.POST, "TEST", map, callback);
    }

}
