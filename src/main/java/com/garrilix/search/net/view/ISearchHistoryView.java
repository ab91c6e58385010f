package com.garrilix.search.net.view;

import com.garrilix.search.net.response.SearchHistoryResponse;

import java.util.List;

/**
 * 搜索历史记录
 */
public interface ISearchHistoryView extends IBaseView {

    /**
     * 搜索成功
     * @param responseList 返回的搜索历史记录
     */
    void onSearchHistorySuccess(List<SearchHistoryResponse> responseList);
}
