/*
 * Receives results of the history, fuzzy-search and removal requests; both list results hold
 * SearchHistoryResponse items, and failures arrive through onError.
 */
package com.garrilix.search.net.model.callback;

import com.garrilix.search.net.response.SearchHistoryResponse;

import java.util.List;

public interface ISearchOperationCallback extends IBaseCallback {

    void onQuerySearchHistorySuccess(List<SearchHistoryResponse> response);

    void onFuzzySearchSuccess(List<SearchHistoryResponse> response);

    void onRemoveSearchSuccess();
}
