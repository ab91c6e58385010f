/*
 * Requests the system message list through a new SystemMessageListBiz and hands the raw callback
 * arguments to the generic IBaseView through showResult. Each callback closes the loading
 * indicator when the view is attached, and errors are both toasted and passed to showErrorResult.
 */
package com.garrilix.main.user_center.presenter;

import com.garrilix.base.base.BasePresenter;
import com.garrilix.base.impl.IBaseView;
import com.garrilix.main.user_center.biz.SystemMessageListBiz;
import com.garrilix.network.observer.HttpRxCallback;
import com.trello.rxlifecycle4.LifecycleProvider;

public class SystemMessageListPresenter extends BasePresenter<IBaseView, LifecycleProvider> {
    /**
     * Creates the presenter without handing a view or lifecycle provider to the superclass
     * constructor.
     */
    public SystemMessageListPresenter() {
    }

    public SystemMessageListPresenter(IBaseView iBaseView, LifecycleProvider activity) {
        super(iBaseView, activity);
    }

    /**
     * Shows no loading indicator itself, though every callback calls closeLoading.
     */
    public void request() {
        HttpRxCallback callback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object... objects) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showResult(objects);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (getView() != null) {
                    getView().closeLoading();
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
        new SystemMessageListBiz().request(getActivity(), callback);
    }
}
