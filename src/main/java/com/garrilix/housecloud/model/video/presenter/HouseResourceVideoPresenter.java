/*
 * Runs two network requests for a view: one loads house video resources and one books a viewing
 * for a given house id. Each method builds a fresh biz object and an inline callback, then passes
 * the hosting activity as the lifecycle provider. The callbacks only drive the view: they close
 * the loading indicator, then show the result or a toast.
 */
package com.garrilix.housecloud.model.video.presenter;

import com.garrilix.base.base.BasePresenter;
import com.garrilix.base.impl.IBaseView;
import com.garrilix.housecloud.model.house.biz.HouseReservationBiz;
import com.garrilix.housecloud.model.video.biz.HouseVideoResourceBiz;
import com.garrilix.network.observer.HttpRxCallback;
import com.trello.rxlifecycle4.LifecycleProvider;

public class HouseResourceVideoPresenter extends BasePresenter<IBaseView, LifecycleProvider> {
    private HttpRxCallback httpRxCallback;

    public HouseResourceVideoPresenter(IBaseView baseView, LifecycleProvider lifecycleProvider) {
        super(baseView, lifecycleProvider);
    }

    public void query() {
        // Every outcome closes the loading indicator first. Success passes the raw result array to
        // showResult, failure shows only the message text and drops the error code, and cancel
        // just closes loading. The null check skips all view updates once no view is attached.
        HttpRxCallback httpRxCallback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object[] object) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showResult(object);
                }
            }

            @Override
            public void onError(String error, String msg) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showToast(msg);
                }
            }

            @Override
            public void onCancel() {
                if (getView() != null) {
                    getView().closeLoading();
                }
            }
        };
        HouseVideoResourceBiz houseVideoResourceBiz = new HouseVideoResourceBiz();
        // getActivity() is cast to LifecycleProvider, so the hosting activity must implement that
        // interface or this line throws ClassCastException.
        houseVideoResourceBiz.query((LifecycleProvider) getActivity(), httpRxCallback);
    }

    public void houseReservation(String openHouseId) {
        // Handles outcomes exactly as query() does; only the request differs, carrying openHouseId
        // to the reservation call.
        HttpRxCallback httpRxCallback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object[] object) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showResult(object);
                }
            }

            @Override
            public void onError(String error, String msg) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showToast(msg);
                }
            }

            @Override
            public void onCancel() {
                if (getView() != null) {
                    getView().closeLoading();
                }
            }
        };
        HouseReservationBiz houseReservationBiz = new HouseReservationBiz();
        // The same cast precondition as in query() applies here.
        houseReservationBiz.houseReservation(openHouseId, (LifecycleProvider) getActivity(), httpRxCallback);
    }
}
