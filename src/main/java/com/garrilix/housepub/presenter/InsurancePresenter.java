/*
 * Loads the insurance list for one house and forwards the outcome to the attached view.
 * getInsuranceList builds a callback that updates the view, then passes the house id, the activity
 * as lifecycle provider, and that callback to HousePubInsuranceBiz.
 */
package com.garrilix.housepub.presenter;

import com.garrilix.base.base.BasePresenter;
import com.garrilix.base.impl.IBaseView;
import com.garrilix.housepub.biz.HousePubInsuranceBiz;
import com.garrilix.network.observer.HttpRxCallback;
import com.trello.rxlifecycle4.LifecycleProvider;

public class InsurancePresenter extends BasePresenter<IBaseView, LifecycleProvider> {
    public InsurancePresenter(IBaseView iBaseView, LifecycleProvider provider) {
        super(iBaseView, provider);
    }

    public void getInsuranceList(String houseId) {
        // Every path first closes the loading indicator and checks getView() for null, so nothing
        // is shown when no view is attached. An error both toasts the message and passes the code
        // and message to showErrorResult.
        HttpRxCallback httpRxCallback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object[] response) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showResult(response);
                }
            }

            @Override
            public void onError(String code, String message) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showToast(message);
                    getView().showErrorResult(code, message);
                }
            }

            @Override
            public void onCancel() {
                if (getView() != null) {
                    getView().closeLoading();
                }
            }
        };
        // The cast requires the object returned by getActivity() to implement LifecycleProvider;
        // otherwise a ClassCastException is thrown before any request is made.
        new HousePubInsuranceBiz().request(houseId, (LifecycleProvider) getActivity(), httpRxCallback);
    }



}
