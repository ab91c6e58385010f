/*
 * Sends one InsuranceBiz request per call and routes the outcome to the view. Success goes to
 * showResult and failure to showErrorResult; every outcome, including cancellation, closes the
 * loading indicator first.
 */
package com.garrilix.main.mine.presenter;

import com.garrilix.base.base.BasePresenter;
import com.garrilix.base.impl.IBaseView;
import com.garrilix.main.mine.biz.InsuranceBiz;
import com.garrilix.network.observer.HttpRxCallback;
import com.trello.rxlifecycle4.LifecycleProvider;

/**
 * Recommended insurance products of one type ("" for the general recommendation).
 */
public class InsuranceRecommendPresenter extends BasePresenter<IBaseView, LifecycleProvider> {

    public InsuranceRecommendPresenter(IBaseView view, LifecycleProvider provider) {
        super(view, provider);
    }

    public void request(String productType) {
        HttpRxCallback rxCallback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object[] result) {
                // The view can be null by the time the reply arrives, so each callback checks
                // getView() before using it.
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showResult(result);
                }
            }

            @Override
            public void onError(String code, String error) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showErrorResult(code, error);
                }
            }

            @Override
            public void onCancel() {
                if (getView() != null) {
                    getView().closeLoading();
                }
            }
        };
        // A new InsuranceBiz is created for each request, with getActivity() as its lifecycle
        // argument. Repeated calls are not merged.
        new InsuranceBiz().request(productType, getActivity(), rxCallback);
    }
}
