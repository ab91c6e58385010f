/*
 * Replaces the account phone number. It shows loading, sends the new number and its verification
 * code through ChangePhoneBiz tied to the current activity, and reports the result to an
 * IChangePhoneView. On success that means showResult, changeSuccess and a toast; on error the
 * message is toasted, and cancel only closes loading.
 */
package com.garrilix.housecloud.model.personal.presenter;

import com.garrilix.base.base.BasePresenter;
import com.garrilix.housecloud.model.personal.biz.ChangePhoneBiz;
import com.garrilix.housecloud.model.personal.view.IChangePhoneView;
import com.garrilix.network.observer.HttpRxCallback;
import com.trello.rxlifecycle4.LifecycleProvider;

public class ChangePhonePresenter extends BasePresenter<IChangePhoneView, LifecycleProvider> {
    private static final String TAG = "ChangePhonePresenter";

    public ChangePhonePresenter(IChangePhoneView iChangePhoneView, LifecycleProvider lifecycle) {
        super(iChangePhoneView, lifecycle);
    }

    /**
     * 更换手机号
     *
     * @param phone      手机号
     * @param verifyCode 验证码
     */
    public void changePhone(String phone, String verifyCode) {
        if (getView() != null) {
            getView().showLoading("");
        }

        HttpRxCallback httpRxCallback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object... object) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showResult(object);
                    // changeSuccess runs before the success toast is shown, so the view acts on
                    // the change before the message appears.
                    getView().changeSuccess();
                    getView().showToast("更换手机号成功");
                }
            }

            @Override
            public void onError(String code, String msg) {
                if (getView() != null) {
                    getView().closeLoading();
                    // The server's message is shown as is; the code argument is ignored.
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
        ChangePhoneBiz biz = new ChangePhoneBiz();
        // The activity must implement LifecycleProvider, or the cast throws before the request is
        // made.
        biz.change(phone, verifyCode, (LifecycleProvider) getActivity(), httpRxCallback);

    }
}
