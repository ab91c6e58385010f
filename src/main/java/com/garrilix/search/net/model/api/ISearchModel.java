/*
 * Declares the community search requests as sets of endpoint path, parameter builder and executor:
 * a caller builds a parameter map with the builder, passes it to the executor, and can dispose the
 * returned Disposable to stop delivery of the result.
 */
package com.garrilix.search.net.model.api;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.TreeMap;

public interface ISearchModel {

    String fuzzySearchApi();

    String queryCommunityInfoApi();

    String querySearchHistoryApi();

    TreeMap<String, Object> getCommunityInfoParams(String id);

    Disposable getCommunityInfo(TreeMap<String, Object> params);

    TreeMap<String, Object> getSearchHistoryParams();

    Disposable querySearchHistory(TreeMap<String, Object> params);

    TreeMap<String, Object> fuzzySearchParams(String searchText);

    Disposable fuzzySearch(TreeMap<String, Object> params);

    String removeSearchRecordApi();

    TreeMap<String, Object> getRemoveSearchRecordParams();

    Disposable removeSearchRecord(TreeMap<String, Object> params);
}
