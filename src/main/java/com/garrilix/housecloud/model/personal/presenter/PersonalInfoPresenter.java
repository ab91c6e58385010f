/*
 * Handles the personal center's network calls: loading the profile, asking whether identity
 * checking is needed, and logging out. requestInfo stores the returned profile fields with SPUtil
 * and then passes the PersonInfoResponse to the view. requestNeedIdentify passes a boolean to
 * needIdentify. logout forwards its raw result to showResult. Each method builds its own
 * HttpRxCallback and a new biz object, binds the request to the current activity, and closes
 * loading on every outcome.
 */
package com.garrilix.housecloud.model.personal.presenter;

import com.garrilix.base.base.BasePresenter;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.housecloud.model.login.biz.LogoutBiz;
import com.garrilix.housecloud.model.personal.biz.NeedIdentifyBiz;
import com.garrilix.housecloud.model.personal.impl.IPersonalView;
import com.garrilix.main.user_center.biz.PersonalInfoBiz;
import com.garrilix.main.user_center.response.PersonInfoResponse;
import com.garrilix.network.observer.HttpRxCallback;
import com.trello.rxlifecycle4.LifecycleProvider;

public class PersonalInfoPresenter extends BasePresenter<IPersonalView, LifecycleProvider> {
    public PersonalInfoPresenter(IPersonalView iPersonalView, LifecycleProvider lifecycle) {
        super(iPersonalView, lifecycle);
    }

    /**
     * Starts without showing loading, although each callback still calls closeLoading.
     */
    public void requestInfo() {
        HttpRxCallback httpRxCallback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object... object) {
                // The profile is taken from index 1 of the callback arguments; a missing or
                // different entry throws before anything is stored.
                PersonInfoResponse personInfo = (PersonInfoResponse) object[1];
                // Profile fields are stored before the null-view check, so the stored copy is
                // updated even when no view is attached to receive the result.
                SPUtil.putData("sp.key.login.user.id", personInfo.getId());
                // "SP_KEY_IS_REAL_NAME" is the same key AlibabaRealNamePresenter sets after
                // verification, so this overwrites it with the server's realFlag.
                SPUtil.putData("SP_KEY_IS_REAL_NAME", personInfo.isRealFlag());
                SPUtil.putData("sp.key.login.user.nick", personInfo.getName());
                SPUtil.putData("SP_KEY_REAL_NAME", personInfo.getRealName());
                SPUtil.putData("sp.key.login.phone", personInfo.getPhone());
                SPUtil.putData("sp.key.login.user.avatar", personInfo.getAvatar());
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showResult(object);
                    // The view gets the raw arguments first, then the typed profile through
                    // getPersonInfo.
                    getView().getPersonInfo(personInfo);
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

        PersonalInfoBiz biz = new PersonalInfoBiz();
        biz.request((LifecycleProvider) getActivity(), httpRxCallback);
    }

    /**
     * 请求是否需要进行授权信息校验
     */
    public void requestNeedIdentify() {
        if (getView() != null) {
            getView().showLoading("查询授权信息中.....");
        }
        HttpRxCallback httpRxCallback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object... object) {
                // This result is read from index 0, unlike the other responses here, which read
                // index 1. A null value throws NullPointerException on unboxing.
                boolean isNeed = (boolean) object[0];
                if (getView() != null) {
                    getView().closeLoading();
                    // The boolean is forwarded unchanged; the view decides what to do when
                    // checking is or is not needed.
                    getView().needIdentify(isNeed);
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

        NeedIdentifyBiz biz = new NeedIdentifyBiz();
        biz.requestNeed((LifecycleProvider) getActivity(), httpRxCallback);
    }

    /**
     * 退出登录
     */
    public void logout() {
        if (getView() != null) {
            getView().showLoading("正在退出登录");
        }
        HttpRxCallback httpRxCallback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object... object) {
                if (getView() != null) {
                    getView().closeLoading();
                    // Success reaches the view only through showResult, with the raw callback
                    // arguments.
                    getView().showResult(object);
                }
            }

            @Override
            public void onError(String code, String msg) {
                if (getView() != null) {
                    getView().closeLoading();
                    // On error the user stays logged in locally; only the message is shown.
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

        LogoutBiz biz = new LogoutBiz();
        biz.logout((LifecycleProvider) getActivity(), httpRxCallback);
    }

}
