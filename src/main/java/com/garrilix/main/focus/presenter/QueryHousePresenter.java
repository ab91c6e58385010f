/*
 * Requests one page of houses for a HouseSearchRequest through QueryHouseListBiz, with no login
 * check. It reports success, error and cancel to the view the same way as the collection query.
 * Each outcome closes loading while the view exists.
 */
package com.garrilix.main.focus.presenter;

import com.garrilix.base.base.BasePresenter;
import com.garrilix.base.impl.IBaseView;
import com.garrilix.main.focus.biz.QueryHouseListBiz;
import com.garrilix.main.focus.request.HouseSearchRequest;
import com.garrilix.network.observer.HttpRxCallback;
import com.trello.rxlifecycle4.LifecycleProvider;

/**
 * 盯房房源: loads one page of the houses that meet a saved watch condition.
 */
public class QueryHousePresenter extends BasePresenter<IBaseView, LifecycleProvider> {

    private HttpRxCallback httpRxCallback;

    public QueryHousePresenter(IBaseView iBaseView, LifecycleProvider lifecycleProvider) {
        super(iBaseView, lifecycleProvider);
    }

    public void queryHouse(HouseSearchRequest request) {
        // Each call builds a new callback and overwrites the field, so an earlier request still
        // running is no longer reachable from onPause.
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
                    // The message is shown as a toast before showErrorResult receives both the
                    // code and the message.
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
        new QueryHouseListBiz().queryHouse(request, getActivity(), httpRxCallback);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing cancels only the latest request, after the base class has handled the pause.
        if (httpRxCallback != null) httpRxCallback.cancel();
    }
}
