/*
 * Runs a two-step real-person verification flow. aliRealNameToken asks AliRealNameBiz for a token
 * and passes it to the view through requestTokenSuccess. Once the view has the verification
 * outcome, it calls aliRealNameCallBack with the token and status code. That call reports the
 * outcome through AliRealNameCallBackBiz and, on success, stores the flag "SP_KEY_IS_REAL_NAME".
 * Both steps show the same loading text and always end by closing it. Failures are sent both to a
 * toast and to showErrorResult so the view can respond.
 */
package com.garrilix.housecloud.model.personal.presenter;

import com.garrilix.base.base.BasePresenter;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.housecloud.model.personal.biz.AliRealNameBiz;
import com.garrilix.housecloud.model.personal.biz.AliRealNameCallBackBiz;
import com.garrilix.housecloud.model.personal.response.AlibabaTokenResponse;
import com.garrilix.housecloud.model.personal.view.IAlibabaView;
import com.garrilix.network.observer.HttpRxCallback;
import com.trello.rxlifecycle4.LifecycleProvider;

public class AlibabaRealNamePresenter extends BasePresenter<IAlibabaView, LifecycleProvider> {

    /**
     * Leaves the view and lifecycle to BasePresenter's no-arg constructor; every view call below
     * is guarded by a null check on getView().
     */
    public AlibabaRealNamePresenter() {
    }

    public AlibabaRealNamePresenter(IAlibabaView iAlibabaView, LifecycleProvider lifecycle) {
        super(iAlibabaView, lifecycle);
    }

    /**
     * 阿里实名认证 -- 获取token
     */
    public void aliRealNameToken() {
        if (getView() != null) {
            getView().showLoading("正在拉起实人认证.....");
        }

        HttpRxCallback httpRxCallback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object... object) {
                // The token is read from index 1 of the callback arguments. A shorter array or
                // another type throws here, before the null-view check runs.
                AlibabaTokenResponse token = (AlibabaTokenResponse) object[1];
                if (getView() != null) {
                    getView().closeLoading();
                    getView().requestTokenSuccess(token);
                }
            }

            @Override
            public void onError(String code, String msg) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showToast(msg);
                    // Besides the toast, the raw code and message go to showErrorResult so the
                    // view can tell this failure apart from others.
                    getView().showErrorResult(code, msg);
                }
            }

            @Override
            public void onCancel() {
                if (getView() != null) {
                    getView().closeLoading();
                    // Cancellation is also reported through showErrorResult, with blank code and
                    // message, so the view's failure handling runs for it too.
                    getView().showErrorResult("", "");
                }
            }
        };

        AliRealNameBiz biz = new AliRealNameBiz();
        // Unlike the other requests in this package, requestToken is given no lifecycle provider,
        // only the callback.
        biz.requestToken(httpRxCallback);
    }

    /**
     * 阿里实名认证 -- 回调
     *
     * @param token      拿阿里token 用的 token
     * @param verifyCode 认证状态码
     */
    public void aliRealNameCallBack(String token, String verifyCode) {
        if (getView() != null) {
            getView().showLoading("正在拉起实人认证.....");
        }

        HttpRxCallback httpRxCallback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object... object) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showResult(object);
                    getView().showToast("实名认证成功");
                    // The real-name flag is written only on success and only while a view is
                    // attached, because the write sits inside the null check.
                    SPUtil.putData("SP_KEY_IS_REAL_NAME", true);
                    // finishPage comes last so that the toast and stored flag are set before the
                    // page closes. The error and cancel paths call finishPage(false) instead.
                    getView().finishPage(true);
                }
            }

            @Override
            public void onError(String code, String msg) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showToast(msg);
                    getView().showErrorResult(code, msg);
                    getView().finishPage(false);
                }
            }

            @Override
            public void onCancel() {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().finishPage(false);
                }
            }
        };

        AliRealNameCallBackBiz biz = new AliRealNameCallBackBiz();
        biz.requestCallback(token, verifyCode, httpRxCallback);
    }

}
