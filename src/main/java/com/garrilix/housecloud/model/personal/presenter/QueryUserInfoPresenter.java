/*
 * Loads the data shown on the "mine" page through QueryUserInfoBiz, bound to the current activity.
 * Results go to a generic IBaseView through showResult, and errors are shown as a toast.
 */
package com.garrilix.housecloud.model.personal.presenter;

import com.garrilix.base.base.BasePresenter;
import com.garrilix.base.impl.IBaseView;
import com.garrilix.housecloud.model.personal.biz.QueryUserInfoBiz;
import com.garrilix.network.observer.HttpRxCallback;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.List;

public class QueryUserInfoPresenter extends BasePresenter<IBaseView, LifecycleProvider> {
    public QueryUserInfoPresenter(IBaseView iBaseView, LifecycleProvider lifecycle) {
        super(iBaseView, lifecycle);
    }

    /**
     * Uses BasePresenter's no-arg constructor, so no view or lifecycle is set up here; every view
     * call below is null-checked.
     */
    public QueryUserInfoPresenter() {
        super();
    }

    /**
     * 我的页面，请求接口
     */
    public void queryMineCenter(List<String> cityNames) {
        // No loading is shown before this request, but each callback still calls closeLoading.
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

        QueryUserInfoBiz biz = new QueryUserInfoBiz();
        // queryUserInfo receives only the lifecycle and callback; cityNames is not passed on.
        biz.queryUserInfo((LifecycleProvider) getActivity(), httpRxCallback);
    }

}
