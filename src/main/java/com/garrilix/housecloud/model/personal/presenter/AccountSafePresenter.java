/*
 * Drives SMS verification code requests on the account-safety screen through a loading-then-result
 * cycle. Each public method shows a loading indicator and builds an HttpRxCallback that closes it
 * and forwards the outcome. It then passes its string to CheckSafeBiz.feedback, using the current
 * activity as the lifecycle. The view is only the generic IBaseView, so successes arrive through
 * showResult with the raw callback arguments and failures through showToast.
 */
package com.garrilix.housecloud.model.personal.presenter;

import com.garrilix.base.base.BasePresenter;
import com.garrilix.base.impl.IBaseView;
import com.garrilix.housecloud.model.personal.biz.CheckSafeBiz;
import com.garrilix.network.observer.HttpRxCallback;
import com.trello.rxlifecycle4.LifecycleProvider;

public class AccountSafePresenter extends BasePresenter<IBaseView, LifecycleProvider> {
    public AccountSafePresenter(IBaseView iBaseView, LifecycleProvider lifecycle) {
        super(iBaseView, lifecycle);
    }

    /**
     * 发送短信验证码
     *
     * @param number 手机号
     */
    public void sendPhoneCode(String number) {
        // Loading is shown before the request starts so that the success, error and cancel paths
        // each have an indicator to close.
        if (getView() != null) {
            getView().showLoading("");
        }
        // The callbacks run later, when the response arrives, so each one checks getView() again
        // rather than relying on the check made at the start.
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
        // The activity is cast to LifecycleProvider; a host activity that does not implement it
        // throws ClassCastException here, before any request is sent.
        biz.feedback(number, (LifecycleProvider) getActivity(), httpRxCallback);
    }

    /**
     * 提交短信验证码
     *
     * @param phoneCode 短信验证码
     */
    public void submitPhoneCode(String phoneCode) {
        // Follows the same steps as sendPhoneCode; only the string handed to feedback differs.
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

        // A new CheckSafeBiz is created on each call, so no request state is kept on the presenter
        // between calls.
        CheckSafeBiz biz = new CheckSafeBiz();
        biz.feedback(phoneCode, (LifecycleProvider) getActivity(), httpRxCallback);
    }

}
