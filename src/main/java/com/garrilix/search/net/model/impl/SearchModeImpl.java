/*
 * Implements the community search requests on top of BaseModel. Each parameter builder starts from
 * getParams, with the endpoint path under API_URL, and adds its own key; each executor issues a
 * GET, logs the body and, except for record removal, parses it in flatMap steps, then delivers the
 * result to the constructor's callback. Success reaches the callback only when it implements the
 * matching interface, while every failure goes through handleError to onError. No request is bound
 * to a lifecycle, so callers keep the returned Disposable and dispose it when results are no
 * longer wanted.
 */
package com.garrilix.search.net.model.impl;

import android.util.Log;

import com.google.gson.JsonElement;
import com.garrilix.network.retrofit.HttpRequest;
import com.garrilix.search.net.model.api.ISearchModel;
import com.garrilix.search.net.model.callback.IBaseCallback;
import com.garrilix.search.net.model.callback.ICommunityInfoCallback;
import com.garrilix.search.net.model.callback.ISearchOperationCallback;
import com.garrilix.search.net.response.CommunityInfoResponse;
import com.garrilix.search.net.response.SearchHistoryResponse;
import com.wellerel.library.utils.GsonClient;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class SearchModeImpl extends BaseModel implements ISearchModel {

    private static final String TAG = "SearchModeImpl";

    /**
     * The callback may implement ICommunityInfoCallback, ISearchOperationCallback or both; each
     * executor checks for the one it needs.
     */
    public SearchModeImpl(IBaseCallback callback) {
        super(callback);
    }

    @Override
    public TreeMap<String, Object> getCommunityInfoParams(String id) {
        // For example, id "42" yields {API_URL=app/community/getBasicMsgById, id=42}, with keys
        // kept sorted by the TreeMap.
        TreeMap<String, Object> params = getParams(queryCommunityInfoApi());
        params.put("id", id);
        return params;
    }

    @Override
    public Disposable getCommunityInfo(TreeMap<String, Object> params) {
        // The endpoint path is carried in params under API_URL; the second argument is handed to
        // HttpRequest.handleRequest unchanged.
        return observeRequest(HttpRequest.Method.GET, "TEST", params, null)
                .flatMap(new Function<String, ObservableSource<CommunityInfoResponse>>() {
                    @Override
                    public ObservableSource<CommunityInfoResponse> apply(String s) throws Throwable {
                        // Logs the full raw response body at info level on every call.
                        Log.i(TAG, s.toString());
                        CommunityInfoResponse response = GsonClient.fromJson(s, CommunityInfoResponse.class);
                        // A missing houseResources list is replaced by an empty one, so the
                        // callback can iterate it without a null check.
                        if (null == response.getHouseResources()) {
                            response.setHouseResources(new ArrayList<>());
                        }
                        return Observable.just(response);
                    }
                })
                .subscribe(new Consumer<CommunityInfoResponse>() {
                    @Override
                    public void accept(CommunityInfoResponse communityInfo) throws Throwable {
                        // If the callback does not implement ICommunityInfoCallback the result is
                        // dropped silently.
                        if (listener instanceof ICommunityInfoCallback) {
                            ((ICommunityInfoCallback) listener).onCommunityInfoQuerySuccess(communityInfo);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        // Parsing failures thrown in flatMap also land here, and since they are
                        // not ApiException they surface as the generic error message.
                        handleError(throwable);
                    }
                });
    }

    @Override
    public TreeMap<String, Object> getSearchHistoryParams() {
        // Only API_URL is sent; the query carries no other parameter.
        return getParams(querySearchHistoryApi());
    }

    @Override
    public Disposable querySearchHistory(TreeMap<String, Object> params) {
        return observeRequest(HttpRequest.Method.GET, "TEST", params, null)
                .flatMap(new Function<String, ObservableSource<JsonElement>>() {
                    @Override
                    public ObservableSource<JsonElement> apply(String s) throws Throwable {
                        Log.i(TAG, s.toString());
                        // Parsing to a JsonElement first lets a JSON null body be told apart from
                        // an array before list conversion.
                        return Observable.just(GsonClient.fromJson2JsonElement(s));
                    }
                })
                .flatMap(new Function<JsonElement, ObservableSource<List<SearchHistoryResponse>>>() {
                    @Override
                    public ObservableSource<List<SearchHistoryResponse>> apply(JsonElement jsonElement) throws Throwable {
                        Log.i(TAG, jsonElement.toString());
                        // A null body becomes an empty list, so the callback sees no history
                        // rather than an error.
                        if (jsonElement.isJsonNull()) {
                            return Observable.just(new ArrayList<>());
                        }
                        return Observable.just(GsonClient.fromJson2List(jsonElement, SearchHistoryResponse.class));
                    }
                })
                .subscribe(new Consumer<List<SearchHistoryResponse>>() {
                    @Override
                    public void accept(List<SearchHistoryResponse> searchHistoryResponses) throws Throwable {
                        if (listener instanceof ISearchOperationCallback) {
                            ((ISearchOperationCallback) listener).onQuerySearchHistorySuccess(searchHistoryResponses);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        handleError(throwable);
                    }
                });
    }

    @Override
    public TreeMap<String, Object> fuzzySearchParams(String searchText) {
        TreeMap<String, Object> params = getParams(fuzzySearchApi());
        // The search text goes under the name key, e.g. "park" gives
        // {API_URL=app/community/querySelectList, name=park}.
        params.put("name", searchText);
        return params;
    }

    /**
     * Follows the same GET, parse and null-to-empty-list steps as querySearchHistory but reports
     * through onFuzzySearchSuccess.
     */
    @Override
    public Disposable fuzzySearch(TreeMap<String, Object> params) {
        return observeRequest(HttpRequest.Method.GET, "TEST", params, null)
                .flatMap(new Function<String, ObservableSource<JsonElement>>() {
                    @Override
                    public ObservableSource<JsonElement> apply(String s) throws Throwable {
                        Log.i(TAG, s.toString());
                        return Observable.just(GsonClient.fromJson2JsonElement(s));
                    }
                })
                .flatMap(new Function<JsonElement, ObservableSource<List<SearchHistoryResponse>>>() {
                    @Override
                    public ObservableSource<List<SearchHistoryResponse>> apply(JsonElement jsonElement) throws Throwable {
                        Log.i(TAG, jsonElement.toString());
                        if (jsonElement.isJsonNull()) {
                            return Observable.just(new ArrayList<>());
                        }
                        // Unlike the history query, this conversion passes an extra -1 argument to
                        // GsonClient.fromJson2List.
                        return Observable.just(GsonClient.fromJson2List(jsonElement, SearchHistoryResponse.class, -1));
                    }
                })
                .subscribe(new Consumer<List<SearchHistoryResponse>>() {
                    @Override
                    public void accept(List<SearchHistoryResponse> searchHistoryResponses) throws Throwable {
                        if (listener instanceof ISearchOperationCallback) {
                            ((ISearchOperationCallback) listener).onFuzzySearchSuccess(searchHistoryResponses);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        handleError(throwable);
                    }
                });
    }

    @Override
    public TreeMap<String, Object> getRemoveSearchRecordParams() {
        // Only API_URL is sent; no record id is added.
        return getParams(removeSearchRecordApi());
    }

    @Override
    public Disposable removeSearchRecord(TreeMap<String, Object> params) {
        return observeRequest(HttpRequest.Method.GET, "TEST", params, null)
                .flatMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(String s) throws Throwable {
                        Log.i(TAG, s.toString());
                        // The body is logged but not parsed; any successful response counts as
                        // success, and the emitted string only triggers the callback.
                        return Observable.just("success");
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Throwable {
                        // onRemoveSearchSuccess carries no data; the new history has to be fetched
                        // with another query.
                        if (listener instanceof ISearchOperationCallback) {
                            ((ISearchOperationCallback) listener).onRemoveSearchSuccess();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        handleError(throwable);
                    }
                });
    }

    /**
     * These endpoint paths are what the parameter builders store under API_URL.
     */
    @Override
    public String fuzzySearchApi() {
        return "app/community/querySelectList";
    }

    @Override
    public String queryCommunityInfoApi() {
        return "app/community/getBasicMsgById";
    }

    @Override
    public String querySearchHistoryApi() {
        return "app/community/searchRecords";
    }

    @Override
    public String removeSearchRecordApi() {
        return "app/community/removeSearchRecords";
    }
}
