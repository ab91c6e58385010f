/*
 * Loads a paged browse list for a logged-in user and routes the outcome to the attached view.
 * queryCollection checks a stored login flag, builds a callback that closes loading and shows
 * either the result or the error, then hands the request to a business object with the activity as
 * lifecycle provider. The callback is kept in a field so onPause can cancel it.
 */
package com.garrilix.main.focus.presenter;

import com.garrilix.base.base.BasePresenter;
import com.garrilix.base.impl.IBaseView;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.main.focus.biz.QueryBrowseBiz;
import com.garrilix.main.focus.request.PagingRequest;
import com.garrilix.network.observer.HttpRxCallback;
import com.trello.rxlifecycle4.LifecycleProvider;

public class QueryBrowsePresenter extends BasePresenter<IBaseView, LifecycleProvider> {
    public QueryBrowsePresenter(IBaseView iBaseView, LifecycleProvider lifecycleProvider) {
        super(iBaseView, lifecycleProvider);
    }

    /**
     * Holds only the latest query's callback; a newer query overwrites it, so onPause reaches only
     * the newest one.
     */
    private HttpRxCallback httpRxCallback;

    public void queryCollection(PagingRequest request) {
        // Without a stored true login flag nothing is sent and no callback is built.
        if (!SPUtil.getBoolean("SP_KEY_IS_LOGIN", false)) {
            return;
        }

        httpRxCallback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object[] response) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showResult(response);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showToast(errorMsg);
                    getView().showErrorResult(errorCode, errorMsg);
                }
            }

            @Override
            public void onCancel() {
                if (getView() != null) {
                    getView().closeLoading();
                }
            }
        };


        QueryBrowseBiz browseBiz = new QueryBrowseBiz();
        // The host activity must implement LifecycleProvider, otherwise this cast throws
        // ClassCastException.
        browseBiz.queryBrowse(request, (LifecycleProvider) getActivity(), httpRxCallback);
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The field is null before any query has run or while logged out, hence the check.
        if (httpRxCallback != null) httpRxCallback.cancel();
    }
}
