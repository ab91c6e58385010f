/*
 * Fetches the details of one house by id through PubHouseDetailsBiz and hands the
 * PubHouseDetailResponse to an IPubMainView. Each call builds a new callback that closes the
 * loading indicator on success, error or cancel, and touches the view only while getView() is
 * non-null.
 */
package com.garrilix.housepub.presenter;

import com.garrilix.base.base.BasePresenter;
import com.garrilix.housepub.biz.PubHouseDetailsBiz;
import com.garrilix.housepub.response.PubHouseDetailResponse;
import com.garrilix.housepub.view.IPubMainView;
import com.garrilix.network.observer.HttpRxCallback;
import com.trello.rxlifecycle4.LifecycleProvider;

public class HousePubMainPresenter extends BasePresenter<IPubMainView, LifecycleProvider> {

    /**
     * Sets no view or provider in this class; getHouseDetails reads both through getView() and
     * getActivity().
     */
    public HousePubMainPresenter() {
    }

    public HousePubMainPresenter(IPubMainView view, LifecycleProvider provider) {
        super(view, provider);
    }

    public void getHouseDetails(String houseId) {
        HttpRxCallback rxCallback=new HttpRxCallback() {
            @Override
            public void onSuccess(Object[] data) {
                if (getView() != null) {
                    getView().closeLoading();
                    // The response is taken from slot 1 of the data array and cast; a different
                    // payload type throws ClassCastException.
                    PubHouseDetailResponse response=(PubHouseDetailResponse)data[1];
                    getView().houseDetails(response);
                }
            }

            @Override
            public void onError(String code, String errorMessage) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showToast(errorMessage);
                }
            }

            @Override
            public void onCancel() {
                if (getView() != null) {
                    getView().closeLoading();
                }
            }
        };
        // No reference to the callback is kept, so this request cannot be cancelled from this
        // presenter.
        new PubHouseDetailsBiz().request(houseId, (LifecycleProvider) getActivity(), rxCallback);

    }

}
