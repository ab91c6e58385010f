/*
 * Presenter that is both the command side and the model's result callback. Each request asks the
 * model for its parameters, starts the call and tracks the returned Disposable. Results come back
 * through the callback methods, which reach the view only if it implements the matching view
 * interface, so one view may implement several of them. onUnDisposable cancels every tracked
 * request.
 */
package com.garrilix.search.net.presenter.impl;

import com.garrilix.search.net.model.api.ISearchModel;
import com.garrilix.search.net.model.callback.ISearchOperationCallback;
import com.garrilix.search.net.model.impl.SearchModeImpl;
import com.garrilix.search.net.presenter.api.ISearchPresenter;
import com.garrilix.search.net.response.SearchHistoryResponse;
import com.garrilix.search.net.view.IBaseView;
import com.garrilix.search.net.view.IFuzzySearchView;
import com.garrilix.search.net.view.IRemoveSearchRecordView;
import com.garrilix.search.net.view.ISearchHistoryView;

import java.util.List;

/**
 * 搜索Presenter
 */
public class SearchPresenterImpl extends BasePresenter implements ISearchPresenter, ISearchOperationCallback {
    private ISearchModel model;

    public SearchPresenterImpl(IBaseView view) {
        super(view);
        // Passing this makes the presenter the model's callback. super(view) runs first, so view
        // is already set before any callback can arrive.
        model = new SearchModeImpl(this);
    }

    @Override
    public void onQuerySearchHistorySuccess(List<SearchHistoryResponse> responseList) {
        // A view without ISearchHistoryView drops the result silently; the same rule applies to
        // the two success callbacks below.
        if(view instanceof ISearchHistoryView){
            ((ISearchHistoryView) view).onSearchHistorySuccess(responseList);
        }
    }

    @Override
    public void onFuzzySearchSuccess(List<SearchHistoryResponse> responseList) {
        if(view instanceof IFuzzySearchView){
            ((IFuzzySearchView) view).onFuzzySearchSuccess(responseList);
        }
    }

    @Override
    public void onRemoveSearchSuccess() {
        if(view instanceof IRemoveSearchRecordView){
            ((IRemoveSearchRecordView) view).onRemoveSearchRecordSuccess();
        }
    }

    @Override
    public void onError(String message) {
        // Branch order decides the reported class name. A view implementing both IFuzzySearchView
        // and ISearchHistoryView is always reported as the fuzzy view, whichever request failed. A
        // view with none of the three gets no error.
        if(view instanceof IFuzzySearchView){
            String className = IFuzzySearchView.class.getName();
            view.onError(className, message);
        }else if(view instanceof ISearchHistoryView){
            String className = ISearchHistoryView.class.getName();
            view.onError(className, message);
        }else if(view instanceof IRemoveSearchRecordView){
            String className = IRemoveSearchRecordView.class.getName();
            view.onError(className, message);
        }
    }

    @Override
    public void querySearchHistory() {
        // The model builds the parameters before the request starts; the Disposable is stored so
        // onUnDisposable can cancel the call.
        addDispose(model.querySearchHistory(model.getSearchHistoryParams()));
    }

    @Override
    public void fuzzySearch(String searchText) {
        addDispose(model.fuzzySearch(model.fuzzySearchParams(searchText)));
    }

    @Override
    public void removeSearchRecord() {
        addDispose(model.removeSearchRecord(model.getRemoveSearchRecordParams()));
    }

    @Override
    public void onUnDisposable() {
        onUnDescribe();
    }
}
