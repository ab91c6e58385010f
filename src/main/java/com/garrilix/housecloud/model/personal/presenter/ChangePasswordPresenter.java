/*
 * Changes the login password: it shows loading and sends the old and new passwords through
 * ChangePasswordBiz, tied to the current activity. On success it shows a toast and calls
 * changeSuccess, and on error it shows the message.
 */
package com.garrilix.housecloud.model.personal.presenter;

import com.garrilix.base.base.BasePresenter;
import com.garrilix.housecloud.model.personal.biz.ChangePasswordBiz;
import com.garrilix.housecloud.model.personal.view.IChangePhoneView;
import com.garrilix.network.observer.HttpRxCallback;
import com.trello.rxlifecycle4.LifecycleProvider;

/**
 * Reuses IChangePhoneView as its view type, so changeSuccess serves as the completion signal for
 * both phone and password changes.
 */
public class ChangePasswordPresenter extends BasePresenter<IChangePhoneView, LifecycleProvider> {
    public ChangePasswordPresenter(IChangePhoneView iChangePhoneView, LifecycleProvider lifecycle) {
        super(iChangePhoneView, lifecycle);
    }

    /**
     * 更换登录密码
     *
     * @param oldPsw   旧密码
     * @param password 新密码
     */
    public void changePassword(String oldPsw, String password) {
        if (getView() != null) {
            getView().showLoading("");
        }

        HttpRxCallback httpRxCallback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object... object) {
                if (getView() != null) {
                    getView().closeLoading();
                    // The raw result goes to showResult first; the success toast and changeSuccess
                    // follow in that order.
                    getView().showResult(object);
                    getView().showToast("设置成功");
                    getView().changeSuccess();
                }
            }

            @Override
            public void onError(String code, String msg) {
                if (getView() != null) {
                    getView().closeLoading();
                    // Only the message reaches the user; the error code is not used.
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
        ChangePasswordBiz biz = new ChangePasswordBiz();
        // Both passwords are passed as given; this presenter does no length or equality checks of
        // its own.
        biz.change(oldPsw, password, (LifecycleProvider) getActivity(), httpRxCallback);
    }
}
