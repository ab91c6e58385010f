/*
 * Builds the filter query for the replacement-house list from a SelectRequest and sends it as a
 * POST. Base parameters come from getParams(selectRequest), and each filter field is then copied
 * in under its server key. A put replaces any entry of the same name that the base map already
 * held. The city code comes from shared preferences rather than the request. The reply is parsed
 * into a ReplacementListResponse and tagged with this class's name.
 */
package com.garrilix.replacement.model.main.model.biz;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.garrilix.replacement.model.main.response.ReplacementListResponse;
import com.wellerel.library.utils.GsonClient;
import com.wellerel.library.view.multisearch.provide.SelectRequest;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class ReplacementBiz extends BaseParamsBiz<SelectRequest> {
    private static final String TAG = "ReplacementBiz";

    public void request(SelectRequest selectRequest, HttpRxCallback callBack, LifecycleProvider provider) {
        // TreeMap keeps its keys sorted, so the order of the puts below does not change the order
        // in which parameters are iterated.
        TreeMap<String, Object> treeMap = getParams(selectRequest);

        // the server expects the area code as a list
        List<String> areaCodeList = new ArrayList<>();
        // TextUtils.isEmpty is true for both null and "", so a missing area code sends an empty
        // list, not a list holding an empty string. For example, an area code of "" sends [].
        if (!TextUtils.isEmpty(selectRequest.getAreaCode())) {
            areaCodeList.add(selectRequest.getAreaCode());
        }
        treeMap.put("areaCode", areaCodeList);
        // List getters are put as they are. A null list from the request is stored as a null value
        // under its key.
        treeMap.put("areaList", selectRequest.getAreaList());
        treeMap.put("buildAgeList", selectRequest.getBuildAgeList());
        // Falls back to a fixed default code when no city has been stored under this key.
        treeMap.put("cityCode", SPUtil.getString("SP_KEY_CITY_CODE", "3301"));
        treeMap.put("decorationLevelList", selectRequest.getDecorationLevelList());
        treeMap.put("floorTypeList", selectRequest.getFloorTypeList());
        treeMap.put("hasLiftList", selectRequest.getHasLiftList());
        treeMap.put("houseOwnershipList", selectRequest.getHouseOwnershipList());
        treeMap.put("housePurposeList", selectRequest.getHousePurposeList());
        treeMap.put("priceList", selectRequest.getPriceList());
        treeMap.put("queryType", selectRequest.getQueryType());
        treeMap.put("roomNumberList", selectRequest.getRoomNumberList());
        treeMap.put("schoolId", selectRequest.getSchoolId());
        treeMap.put("shoppingIds", selectRequest.getShoppingIds());
        treeMap.put("tagList", selectRequest.getTagList());
        treeMap.put("towards", selectRequest.getTowards());

        callBack.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement element) {
                ReplacementListResponse response = GsonClient.fromJson(element, ReplacementListResponse.class);
                return new Object[]{ReplacementBiz.class.getName(), response};
            }
        });

        // Unlike the GET calls in the sibling classes, this request uses POST, and the map holds
        // list-valued entries.
        getRequest().request(HttpRequest.Method.POST, "TEST", treeMap, provider, callBack);
    }


    @Override
    protected String baseAPi() {
        return "app/exchangePlan/exchangeGoodHouseHome";
    }
}
