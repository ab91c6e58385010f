/*
 * Sends one city-price request per request call through CityHousePriceBiz and routes the outcome
 * to the view. Success and error both close the loading state before showing their result; cancel
 * only closes it.
 */
package com.garrilix.replacement.model.main.model.presenter;

import com.garrilix.base.base.BasePresenter;
import com.garrilix.common.property.view.ILineChatView;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.replacement.databinding.RepLineChartFragmentBinding;
import com.garrilix.replacement.model.main.model.biz.CityHousePriceBiz;
import com.trello.rxlifecycle4.LifecycleProvider;

/**
 * Loads a city's price points for the replacement home's chart.
 */
public class FragmentLineChatPresenter extends BasePresenter<ILineChatView, LifecycleProvider> {

    private HttpRxCallback httpRxCallback;

    public FragmentLineChatPresenter(ILineChatView view, LifecycleProvider provider, RepLineChartFragmentBinding binding) {
        super(view, provider);
    }

    public void request(String cityCode) {
        // Each call builds a new callback, so the field holds only the latest request's callback.
        httpRxCallback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object[] result) {
                // The view may already be gone when the answer arrives, so every branch checks
                // getView() first and does nothing if it is null.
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
        new CityHousePriceBiz().request(cityCode, getActivity(), httpRxCallback);
    }
}
