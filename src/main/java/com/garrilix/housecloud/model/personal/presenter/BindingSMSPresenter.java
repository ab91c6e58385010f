/*
 * Handles phone binding by SMS code for an ISMSView. sendPhoneCode asks MessageCodeBiz to send a
 * code to the number, and submitPhoneCode sends the code the user entered through
 * CheckSafeBiz.feedback. Both methods share the same pattern: show loading, then close it in every
 * callback and send success to showResult or the error message to a toast. Each request is tied to
 * the current activity, which is cast to LifecycleProvider.
 */
package com.garrilix.housecloud.model.personal.presenter;

import com.garrilix.base.base.BasePresenter;
import com.garrilix.housecloud.model.login.biz.MessageCodeBiz;
import com.garrilix.housecloud.model.personal.biz.CheckSafeBiz;
import com.garrilix.housecloud.model.personal.view.ISMSView;
import com.garrilix.network.observer.HttpRxCallback;
import com.trello.rxlifecycle4.LifecycleProvider;

public class BindingSMSPresenter extends BasePresenter<ISMSView, LifecycleProvider> {
    public BindingSMSPresenter(ISMSView iISMSView, LifecycleProvider lifecycle) {
        super(iISMSView, lifecycle);
    }

    /**
     * 发送短信验证码
     *
     * @param number     手机号
     * @param verifyCode 验证码
     */
    public void sendPhoneCode(String number, String verifyCode) {
        // An empty loading message is passed; the indicator is closed on success, error and cancel
        // alike.
        if (getView() != null) {
            getView().showLoading("");
        }
        // Each callback checks getView() again, because the response can arrive after the view is
        // gone.
        HttpRxCallback httpRxCallback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object... object) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showResult(object);
                }
            }

            @Override
            public void onError(String code, String msg) {
                if (getView() != null) {
                    getView().closeLoading();
                    // Only the message is shown; the error code is dropped on this path.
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
        MessageCodeBiz biz = new MessageCodeBiz();
        // The second argument is fixed to an empty string, while number and verifyCode fill the
        // first and third positions of getVerificationCode.
        biz.getVerificationCode(number, "", verifyCode, (LifecycleProvider) getActivity(), httpRxCallback);
    }

    /**
     * 提交短信验证码
     *
     * @param phoneCode 短信验证码
     */
    public void submitPhoneCode(String phoneCode) {
        if (getView() != null) {
            getView().showLoading("");
        }
        HttpRxCallback httpRxCallback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object... object) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showResult(object);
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

        CheckSafeBiz biz = new CheckSafeBiz();
        // Uses CheckSafeBiz, not MessageCodeBiz, so the submitted code goes through the same
        // feedback call that AccountSafePresenter uses.
        biz.feedback(phoneCode, (LifecycleProvider) getActivity(), httpRxCallback);
    }

}
