/*
 * Loads the list of houses the user has published. request passes the OwnerHouseRequest and a
 * callback to a new MyPublishHouseListBiz, and the callback relays the result to the IPubListView
 * from getView(). Every callback path closes the loading indicator when the view is still
 * attached.
 */
package com.garrilix.main.user_center.presenter;

import com.garrilix.base.base.BasePresenter;
import com.garrilix.main.user_center.biz.MyPublishHouseListBiz;
import com.garrilix.main.user_center.request.OwnerHouseRequest;
import com.garrilix.main.user_center.response.OwnerHouseListResponse;
import com.garrilix.main.user_center.view.IPubListView;
import com.garrilix.network.observer.HttpRxCallback;
import com.trello.rxlifecycle4.LifecycleProvider;

public class MyPublishHouseListPresenter extends BasePresenter<IPubListView, LifecycleProvider> {
    /**
     * Creates the presenter without handing a view or lifecycle provider to the superclass
     * constructor.
     */
    public MyPublishHouseListPresenter() {
    }

    public MyPublishHouseListPresenter(IPubListView iBaseView, LifecycleProvider activity) {
        super(iBaseView, activity);
    }


    public void request(OwnerHouseRequest request) {
        HttpRxCallback callback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object... objects) {
                if (getView() != null) {
                    getView().closeLoading();
                    // The view gets all callback arguments through showResult and then the typed
                    // list from index 1, so the Biz must put an OwnerHouseListResponse at index 1.
                    getView().showResult(objects);
                    getView().requestSuccess((OwnerHouseListResponse) objects[1]);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (getView() != null) {
                    getView().closeLoading();
                    // Errors produce a toast and are also passed to showErrorResult.
                    getView().showToast(errorMsg);
                    getView().showErrorResult(errorCode, errorMsg);
                }
            }

            @Override
            public void onCancel() {
                if (getView() != null) {
                    getView().closeLoading();
                }
            }
        };
        new MyPublishHouseListBiz().request(request, getActivity(), callback);
    }
}
