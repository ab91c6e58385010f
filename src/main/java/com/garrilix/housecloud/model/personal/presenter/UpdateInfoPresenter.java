/*
 * Sends a personal-info update for aid and path through UpdatePersonalInfoBiz and reports back to
 * the view. Success closes loading, forwards the raw result and calls updateAvatarSuccess. An
 * error closes loading and toasts the server message, and cancel only closes loading. Each step is
 * skipped when getView() returns null.
 */
package com.garrilix.housecloud.model.personal.presenter;

import com.garrilix.base.base.BasePresenter;
import com.garrilix.housecloud.model.personal.biz.UpdatePersonalInfoBiz;
import com.garrilix.housecloud.model.personal.view.IUpdateInfoView;
import com.garrilix.network.observer.HttpRxCallback;
import com.trello.rxlifecycle4.LifecycleProvider;

/**
 * 更新用户信息
 */
public class UpdateInfoPresenter extends BasePresenter<IUpdateInfoView, LifecycleProvider> {
    public UpdateInfoPresenter() {
    }

    public UpdateInfoPresenter(IUpdateInfoView baseView, LifecycleProvider activity) {
        super(baseView, activity);
    }

    /**
     * A successful update always ends in updateAvatarSuccess; this presenter never calls
     * updateNickNameSuccess.
     */
    public void updateInfo(String aid, String path) {
        HttpRxCallback callback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object... response) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showResult(response);
                    getView().updateAvatarSuccess();
                }
            }

            @Override
            public void onError(String code, String message) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showToast(message);
                }
            }

            @Override
            public void onCancel() {
                if (getView() != null) {
                    getView().closeLoading();
                }
            }
        };
        UpdatePersonalInfoBiz query = new UpdatePersonalInfoBiz();
        query.updatePersonInfo(aid, path, getActivity(), callback);
    }

}
