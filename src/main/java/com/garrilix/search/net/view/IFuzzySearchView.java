package com.garrilix.search.net.view;

import com.garrilix.search.net.response.SearchHistoryResponse;

import java.util.List;

/**
 * 模糊搜索
 */
public interface IFuzzySearchView extends IBaseView {

    /**
     * 搜索成功
     * @param responseList 模糊搜索列表
     */
    void onFuzzySearchSuccess(List<SearchHistoryResponse> responseList);
}
