/*
 * Checks the identity code the user enters: it shows a loading message, sends the code through
 * IdentityCheckBiz, and reads a boolean verdict from the response. A true verdict calls
 * identityCheckSuccess and shows a success toast. A false verdict only shows a failure toast, and
 * request errors show the server message.
 */
package com.garrilix.housecloud.model.personal.presenter;

import com.garrilix.base.base.BasePresenter;
import com.garrilix.housecloud.model.personal.biz.IdentityCheckBiz;
import com.garrilix.housecloud.model.personal.view.IIdentityCheckView;
import com.garrilix.network.observer.HttpRxCallback;
import com.trello.rxlifecycle4.LifecycleProvider;

public class IdentityCheckPresenter extends BasePresenter<IIdentityCheckView, LifecycleProvider> {

    public IdentityCheckPresenter(IIdentityCheckView iIdentifyView, LifecycleProvider lifecycle) {
        super(iIdentifyView, lifecycle);
    }

    /**
     * 校验身份信息
     */
    public void check(String identityCode) {
        if (getView() != null) {
            getView().showLoading("身份信息校验中.....");
        }
        HttpRxCallback httpRxCallback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object... object) {
                // The verdict is read as a boolean at index 1 of the callback arguments. A null
                // value throws NullPointerException on unboxing and a non-Boolean throws
                // ClassCastException, both before the view check.
                boolean success = (boolean) object[1];
                if (getView() != null) {
                    getView().closeLoading();
                    // showResult gets the raw arguments whatever the verdict, so the view sees
                    // both passing and failing checks.
                    getView().showResult(object);
                    // A completed request with a false verdict still goes through onSuccess; only
                    // the toast differs, and identityCheckSuccess is not called.
                    if (success) {
                        getView().identityCheckSuccess();
                        getView().showToast("身份验证成功");
                    } else {
                        getView().showToast("身份验证失败");
                    }
                }
            }

            @Override
            public void onError(String code, String msg) {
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
        IdentityCheckBiz biz = new IdentityCheckBiz();
        // The activity is cast to LifecycleProvider so the request is bound to its lifecycle.
        biz.request(identityCode, (LifecycleProvider) getActivity(), httpRxCallback);
    }
}
