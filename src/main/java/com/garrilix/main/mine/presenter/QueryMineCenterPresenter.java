/*
 * Fetches the personal-center data for a logged-in user and passes the raw result array to the
 * view. Nothing is requested while the login flag is false. Errors are shown as a toast, and every
 * outcome closes loading.
 */
package com.garrilix.main.mine.presenter;

import com.garrilix.base.base.BasePresenter;
import com.garrilix.base.impl.IBaseView;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.main.mine.biz.QueryMineCenterBiz;
import com.garrilix.network.observer.HttpRxCallback;
import com.trello.rxlifecycle4.LifecycleProvider;

public class QueryMineCenterPresenter extends BasePresenter<IBaseView, LifecycleProvider> {

    public QueryMineCenterPresenter(IBaseView view, LifecycleProvider provider) {
        super(view, provider);
    }

    public void queryMineCenter() {
        // The flag defaults to false when missing, so before the first login the call returns
        // without any request or view update.
        if (!SPUtil.getBoolean("SP_KEY_IS_LOGIN", false)) {
            return;
        }
        HttpRxCallback rxCallback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object[] result) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showResult(result);
                }

            }

            @Override
            public void onError(String code, String error) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showToast(error);
                }
            }

            @Override
            public void onCancel() {
                if (getView() != null) {
                    getView().closeLoading();
                }
            }
        };

        QueryMineCenterBiz queryMineCenterBiz = new QueryMineCenterBiz();
        // The hosting activity must implement LifecycleProvider for this cast to succeed.
        queryMineCenterBiz.queryMineCenter((LifecycleProvider) getActivity(), rxCallback);
    }
}
