package com.garrilix.search.net.presenter.api;

/**
 * 搜索Presenter
 */
public interface ISearchPresenter extends IBasePresenter {
    /**
     * 搜索历史记录
     */
    void querySearchHistory();

    /**
     * 模糊搜索
     * @param searchText 搜索关键字
     */
    void fuzzySearch(String searchText);

    /**
     * 删除搜索记录
     */
    void removeSearchRecord();
}
