/*
 * Presenter that loads either the plain business-district list or the card business-district list
 * for IFindHouseView. Both methods show a loading message, run the matching Biz query and send the
 * raw result array to showResult. The view can tell the two apart only by the class name in
 * result[0]. Both methods store their callback in the shared httpRxCallback field. onDestroy
 * closes the loading indicator and cancels whichever request was started last.
 */
package com.garrilix.findhouse.model.presenter;

import com.garrilix.base.base.BasePresenter;
import com.garrilix.findhouse.model.biz.QueryFindHouseBusinessDistrictBiz;
import com.garrilix.findhouse.model.biz.QueryFindHouseCardBusinessDistrictBiz;
import com.garrilix.findhouse.model.view.IFindHouseView;
import com.garrilix.network.observer.HttpRxCallback;
import com.trello.rxlifecycle4.LifecycleProvider;

public class FindHousePresenter extends BasePresenter<IFindHouseView, LifecycleProvider> {

    /**
     * Replaced on each query, so calling both methods in turn leaves only the second callback
     * cancellable.
     */
    private HttpRxCallback httpRxCallback;

    public FindHousePresenter() {
    }

    public FindHousePresenter(IFindHouseView view, LifecycleProvider activity) {
        super(view, activity);
    }

    public void queryBusinessDistrict() {

        if (getView() != null) {
            getView().showLoading("正在请求...");
        }
        httpRxCallback = new HttpRxCallback() {

            @Override
            public void onSuccess(Object[] result) {

                if (getView() != null) {
                    getView().closeLoading();
                    // The whole array goes to the view; result[0] holds
                    // QueryFindHouseBusinessDistrictBiz's class name and result[1] holds the
                    // district list.
                    getView().showResult(result);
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
        new QueryFindHouseBusinessDistrictBiz().query((LifecycleProvider) getActivity(), httpRxCallback);
    }

    public void queryHouseCardBusinessDistrict() {

        if (getView() != null) {
            getView().showLoading("正在请求...");
        }
        httpRxCallback = new HttpRxCallback() {

            @Override
            public void onSuccess(Object[] result) {

                if (getView() != null) {
                    getView().closeLoading();
                    // Same handling as queryBusinessDistrict; result[0] holds
                    // QueryFindHouseCardBusinessDistrictBiz's class name.
                    getView().showResult(result);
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
        new QueryFindHouseCardBusinessDistrictBiz().query((LifecycleProvider) getActivity(),httpRxCallback);
    }


    @Override
    public void onDestroy() {
        // The view may already be detached at this point, so the null check guards the
        // closeLoading call.
        super.onDestroy();
        if (getView() != null) {
            getView().closeLoading();
        }
        if (httpRxCallback != null) {
            httpRxCallback.cancel();
        }
    }
}
