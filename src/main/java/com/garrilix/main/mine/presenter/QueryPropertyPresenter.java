/*
 * Requests the user's property data when a token is stored and forwards the result or error to the
 * view. Loading is closed only when the closeLoad flag was set at construction. The last callback
 * is kept so cancel can stop the request in flight.
 */
package com.garrilix.main.mine.presenter;

import com.garrilix.base.base.BasePresenter;
import com.garrilix.base.impl.IBaseView;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.main.mine.biz.QueryPropertyBiz;
import com.garrilix.network.observer.HttpRxCallback;
import com.trello.rxlifecycle4.LifecycleProvider;

public class QueryPropertyPresenter extends BasePresenter<IBaseView, LifecycleProvider> {

    /**
     * False when built with the two-argument constructor; the view then keeps managing its loading
     * indicator itself.
     */
    private boolean closeLoad;

    /**
     * Replaced on each queryProperty call, so cancel only reaches the most recent request.
     */
    private HttpRxCallback httpRxCallback;

    public QueryPropertyPresenter(IBaseView view, LifecycleProvider provider) {
        super(view, provider);
    }

    public QueryPropertyPresenter(IBaseView view, LifecycleProvider provider,boolean closeLoad) {
        super(view, provider);
        this.closeLoad = closeLoad;
    }

    public void queryProperty() {
        // With no token stored, nothing is requested and httpRxCallback is not replaced, so cancel
        // acts on an earlier callback or does nothing.
        if (SPUtil.getString("SP_KEY_TOKEN","").equals("")) {
            return;
        }
        httpRxCallback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object[] result) {
                if (getView() != null) {
                    if (closeLoad) {
                        getView().closeLoading();
                    }
                    getView().showResult(result);
                }
            }

            @Override
            public void onError(String code, String error) {

                if (getView() != null) {
                    if (closeLoad) {
                        getView().closeLoading();
                    }
                    getView().showToast(error);
                    // Errors are both toasted and passed on with their code, so the view can react
                    // to specific codes.
                    getView().showErrorResult(code,error);
                }
            }


            @Override
            public void onCancel() {
                if (getView() != null && closeLoad) {
                    getView().closeLoading();
                }
            }
        };
        QueryPropertyBiz propertyBiz = new QueryPropertyBiz();
        propertyBiz.queryProperty((LifecycleProvider) getActivity(), httpRxCallback);
    }

    /**
     * Safe to call before any query has run, because the null check skips it.
     */
    public void cancel() {
        if (httpRxCallback != null) {
            httpRxCallback.cancel();
        }
    }
}
