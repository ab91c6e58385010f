/*
 * Passes a city code to CityHousePriceBiz and routes the reply to the attached chart view. Success
 * closes loading and hands over the raw result array. Errors close loading and go to
 * showErrorResult without a toast, and cancel only closes loading. Each branch checks getView()
 * first, so a reply that arrives after the view is gone is dropped.
 */
package com.garrilix.common.property.presenter;

import com.garrilix.base.base.BasePresenter;
import com.garrilix.common.databinding.CommonFragmentLineChartBinding;
import com.garrilix.common.property.biz.CityHousePriceBiz;
import com.garrilix.common.property.view.ILineChatView;
import com.garrilix.network.observer.HttpRxCallback;
import com.trello.rxlifecycle4.LifecycleProvider;

/**
 * Loads a city's price points for the chart.
 */
public class FragmentLineChatPresenter extends BasePresenter<ILineChatView, LifecycleProvider> {

    public FragmentLineChatPresenter(ILineChatView view, LifecycleProvider provider, CommonFragmentLineChartBinding binding) {
        super(view, provider);
    }

    public void request(String cityCode) {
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
        // cityCode goes through unchanged, and each call builds its own callback and
        // CityHousePriceBiz, so each call gets its own reply.
        new CityHousePriceBiz().request(cityCode, getActivity(), rxCallback);
    }
}
