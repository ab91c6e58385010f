/*
 * Fetches the insurance banner through InsuranceBannerBiz and forwards the outcome to the view:
 * results go to showResult and failures to showErrorResult. Every outcome closes loading, though
 * this presenter never opens it, and each is skipped when the view is gone.
 */
package com.garrilix.housepub.presenter;

import com.garrilix.base.base.BasePresenter;
import com.garrilix.base.impl.IBaseView;
import com.garrilix.housepub.biz.InsuranceBannerBiz;
import com.garrilix.network.observer.HttpRxCallback;
import com.trello.rxlifecycle4.LifecycleProvider;

/**
 * 保险超市的轮播图
 */
public class InsuranceBannerPresenter extends BasePresenter<IBaseView, LifecycleProvider> {

    public InsuranceBannerPresenter(IBaseView view, LifecycleProvider provider) {
        super(view, provider);
    }

    public void queryData() {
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
                // Errors show no toast here; showErrorResult receives the code and the message.
                if (getView() != null) {
                    getView().closeLoading();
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
        new InsuranceBannerBiz().getData(getActivity(), httpRxCallback);
    }
}
