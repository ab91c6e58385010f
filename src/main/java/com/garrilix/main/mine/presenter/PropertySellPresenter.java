/*
 * Sends a one-click sale request through PropertySellBiz and routes the outcome back to the view.
 * The callback built in sell closes the loading indicator on every outcome. On success it hands
 * the whole result array to showResult, and on failure it shows the error text as a toast. Each
 * branch is skipped when getView() returns null.
 */
package com.garrilix.main.mine.presenter;

import com.garrilix.base.base.BasePresenter;
import com.garrilix.base.impl.IBaseView;
import com.garrilix.main.mine.biz.PropertySellBiz;
import com.garrilix.main.mine.request.PropertySellRequest;
import com.garrilix.network.observer.HttpRxCallback;
import com.trello.rxlifecycle4.LifecycleProvider;

/**
 * 一键出售 from the mine page; the answer reaches the view tagged with PropertySellBiz.
 */
public class PropertySellPresenter extends BasePresenter<IBaseView, LifecycleProvider> {

    public PropertySellPresenter(IBaseView view, LifecycleProvider provider) {
        super(view, provider);
    }

    public void sell(PropertySellRequest request) {
        HttpRxCallback rxCallback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object[] result) {
                // The null check keeps a reply that arrives while no view is attached from
                // throwing a NullPointerException.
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
                }
            }

            @Override
            public void onCancel() {
                if (getView() != null) {
                    getView().closeLoading();
                }
            }
        };
        new PropertySellBiz().sell(request, getActivity(), rxCallback);
    }
}
