/*
 * Requests one page of collected houses through QueryCollectionBiz and routes the outcome to the
 * view. Success closes loading and passes the response array to showResult. An error closes
 * loading, toasts the message and calls showErrorResult, and a cancel only closes loading. The
 * latest callback is kept so onPause can cancel it.
 */
package com.garrilix.main.focus.presenter;

import com.garrilix.base.base.BasePresenter;
import com.garrilix.base.impl.IBaseView;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.main.focus.biz.QueryCollectionBiz;
import com.garrilix.main.focus.request.PagingRequest;
import com.garrilix.network.observer.HttpRxCallback;
import com.trello.rxlifecycle4.LifecycleProvider;

/**
 * 好房收藏: loads one page of the logged-in user's collected houses.
 */
public class QueryCollectionPresenter extends BasePresenter<IBaseView, LifecycleProvider> {

    /**
     * This field is replaced on each query, so onPause cancels only the most recent request.
     */
    private HttpRxCallback httpRxCallback;

    public QueryCollectionPresenter(IBaseView iBaseView, LifecycleProvider lifecycleProvider) {
        super(iBaseView, lifecycleProvider);
    }

    /**
     * Does nothing while logged out.
     */
    public void queryCollection(PagingRequest request) {
        // When the login flag is false or unset, nothing is requested and the view gets no
        // callback at all, not even closeLoading.
        if (!SPUtil.getBoolean("SP_KEY_IS_LOGIN", false)) {
            return;
        }
        httpRxCallback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object[] response) {
                // Each callback checks getView first, so a result arriving after the view is gone
                // is dropped.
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
        new QueryCollectionBiz().queryCollection(request, getActivity(), httpRxCallback);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (httpRxCallback != null) httpRxCallback.cancel();
    }
}
