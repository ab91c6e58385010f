/*
 * Calls the search-card and house-recommendation endpoints. Every method fills a fresh TreeMap,
 * stores the endpoint path under "API_URL", attaches a ParseHelper to the callback and then sends
 * the request. Each helper returns a two-element array: a tag string followed by the payload. Most
 * tags are response class names, but queryFavoriteRecommend uses a literal string, and
 * queryRecommend puts the QueryRecommendResponse name in front of a List. A receiver must
 * therefore check the tag before it casts the payload.
 */
package com.garrilix.main.user_center.biz;

import com.google.gson.JsonElement;
import com.garrilix.main.user_center.request.AddOrEditHouseCardRequest;
import com.garrilix.main.user_center.request.MyFavorListRequest;
import com.garrilix.main.user_center.response.AddOrEditHouseCardResponse;
import com.garrilix.main.user_center.response.BuyHouseRecommendResponse;
import com.garrilix.main.user_center.response.GetEditResponse;
import com.garrilix.main.user_center.response.QueryRecommendResponse;
import com.garrilix.network.base.BaseBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.wellerel.library.house.BaseHouseListBean;
import com.wellerel.library.utils.GsonClient;
import com.wellerel.library.utils.Utils;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.List;
import java.util.TreeMap;

public class HouseCardBiz extends BaseBiz {

    /**
     * 新增或编辑 房源卡片
     */
    private static final String saveOrEdit = "app/searchCard/saveOrEdit";

    /**
     * 我要买房推荐房源
     */
    private static final String queryRecommend = "app/house/queryRecommend";

    /**
     * 房源列表推荐获取接口
     */
    private static final String newQueryRecommend = "app/house/queryDetailRecommend";

    /**
     * Path for the GET sent by buyHouseRecommend, which sends no parameter besides the path
     * itself.
     */
    private static final String buyHouseRecommend = "app/searchCard/buyHouseRecommend";

    /**
     * Path for the GET sent by getEditing, which, like buyHouseRecommend, sends only the path.
     */
    private static final String getEditing = "app/searchCard/getEditing";

    /**
     * POSTs the card's area, purpose, room-type and other lists together with the price range. The
     * request includes an id only when the card has one, as the check below shows.
     */
    public void saveOrEdit(AddOrEditHouseCardRequest addOrEditHouseCardRequest,
                           LifecycleProvider lifecycleProvider, HttpRxCallback httpRxCallback) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("areaCodeList", addOrEditHouseCardRequest.getAreaCodeList());
        params.put("buyHousePurposeList", addOrEditHouseCardRequest.getBuyHousePurposeList());
        params.put("endPrice", addOrEditHouseCardRequest.getEndPrice());
        // id is added only when Utils.isNotNullOrZeroLength accepts getId(); otherwise the map has
        // no "id" key at all.
        if (Utils.isNotNullOrZeroLength(addOrEditHouseCardRequest.getId())) {
            params.put("id", addOrEditHouseCardRequest.getId());
        }
        params.put("otherList", addOrEditHouseCardRequest.getOtherList());
        params.put("roomTypeList", addOrEditHouseCardRequest.getRoomTypeList());
        params.put("startPrice", addOrEditHouseCardRequest.getStartPrice());
        params.put("API_URL", saveOrEdit);

        httpRxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement response) {
                return new Object[]{AddOrEditHouseCardResponse.class.getName(), response};
            }
        });

        getRequest().request(HttpRequest.Method.POST, "TEST", params, lifecycleProvider,
                httpRxCallback);
    }

    /**
     * Sends to the path held in newQueryRecommend. The path held in queryRecommend is used by
     * queryFavoriteRecommend instead.
     */
    public void queryRecommend(MyFavorListRequest myFavorListRequest, LifecycleProvider lifecycleProvider, HttpRxCallback httpRxCallback) {
        TreeMap<String, Object> params = new TreeMap<>();
        // pageIndex and pageSize are copied straight from the request object and are not checked
        // here.
        params.put("pageIndex", myFavorListRequest.getPageIndex());
        params.put("pageSize", myFavorListRequest.getPageSize());
        params.put("API_URL", newQueryRecommend);

        httpRxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement response) {
                // The response is turned into a list of BaseHouseListBean through
                // GsonClient.fromJson2List.
                List<BaseHouseListBean> houseListBeans = GsonClient.fromJson2List(response, BaseHouseListBean.class
                        , -1);
                // The tag is QueryRecommendResponse's name, but the payload is a
                // List<BaseHouseListBean>, so a receiver must not cast it to
                // QueryRecommendResponse.
                return new Object[]{QueryRecommendResponse.class.getName(), houseListBeans};
            }
        });

        getRequest().request(HttpRequest.Method.POST, "TEST", params, lifecycleProvider,
                httpRxCallback);
    }

    /**
     * Paged in the same way as queryRecommend, but sent to the queryRecommend path, and the whole
     * JSON is read into one QueryRecommendResponse.
     */
    public void queryFavoriteRecommend(MyFavorListRequest myFavorListRequest,
                                       LifecycleProvider lifecycleProvider, HttpRxCallback httpRxCallback) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("pageIndex", myFavorListRequest.getPageIndex());
        params.put("pageSize", myFavorListRequest.getPageSize());
        params.put("API_URL", queryRecommend);

        httpRxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement response) {
                QueryRecommendResponse queryRecommendResponse =
                        GsonClient.fromJson(response, QueryRecommendResponse.class);
                // The tag is the literal "queryFavoriteRecommend" rather than a class name, which
                // keeps this reply apart from queryRecommend's tagged list.
                return new Object[]{"queryFavoriteRecommend", queryRecommendResponse};
            }
        });

        getRequest().request(HttpRequest.Method.POST, "TEST", params, lifecycleProvider,
                httpRxCallback);
    }

    /**
     * Sent as a GET with only the API_URL entry in the map; the JSON is turned into a
     * BuyHouseRecommendResponse.
     */
    public void buyHouseRecommend(LifecycleProvider lifecycleProvider, HttpRxCallback httpRxCallback) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("API_URL", buyHouseRecommend);

        httpRxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement response) {
                BuyHouseRecommendResponse buyHouseRecommendResponse =
                        GsonClient.fromJson(response, BuyHouseRecommendResponse.class);
                return new Object[]{BuyHouseRecommendResponse.class.getName(), buyHouseRecommendResponse};
            }
        });

        getRequest().request(HttpRequest.Method.GET, "TEST", params, lifecycleProvider,

                httpRxCallback);
    }

    /**
     * Same shape as buyHouseRecommend: a GET that carries just the path, with the reply parsed
     * into a GetEditResponse and tagged with that class's name.
     */
    public void getEditing(LifecycleProvider lifecycleProvider, HttpRxCallback httpRxCallback) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("API_URL", getEditing);

        httpRxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement response) {
                GetEditResponse getEditResponse =
                        GsonClient.fromJson(response, GetEditResponse.class);
                return new Object[]{GetEditResponse.class.getName(), getEditResponse};
            }
        });

        getRequest().request(HttpRequest.Method.GET, "TEST", params, lifecycleProvider,

                httpRxCallback);
    }

}
