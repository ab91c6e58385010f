/*
 * Starts the personal-center load through PersonalCenterBiz and routes its callback to the
 * attached view. Success and cancel both end the loading state, and success then hands the raw
 * result array on unchanged. Errors reach the view twice, once as a toast and once through
 * showErrorResult. Every branch checks getView() first, so a reply that arrives after the view is
 * gone is dropped.
 */
package com.garrilix.common.property.presenter;

import com.garrilix.base.base.BasePresenter;
import com.garrilix.common.property.biz.PersonalCenterBiz;
import com.garrilix.common.property.view.IAssetsParentView;
import com.garrilix.network.observer.HttpRxCallback;
import com.trello.rxlifecycle4.LifecycleProvider;

/**
 * Loads the logged-in user's houses for the assets tab.
 */
public class AssetsParentPresenter extends BasePresenter<IAssetsParentView, LifecycleProvider> {

    public AssetsParentPresenter(IAssetsParentView view, LifecycleProvider provider) {
        super(view, provider);
    }

    /**
     * Each call makes a new callback and a new PersonalCenterBiz, so repeated calls get
     * independent replies.
     */
    public void request() {
        HttpRxCallback rxCallback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object[] result) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showResult(result);
                }
            }

            @Override
            public void onError(String code, String error) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showToast(error);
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
        new PersonalCenterBiz().request(getActivity(), rxCallback);
    }
}
