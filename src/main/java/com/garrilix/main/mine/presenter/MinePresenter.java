/*
 * Loads the user's personal-center data and hands it to an IMineView. queryMineCenter builds a
 * callback and passes it to QueryMyCenterBiz with the hosting activity as lifecycle provider. On
 * success the response is saved to shared preferences as JSON and then shown. On error the view
 * refreshes from its local cache, then closes loading and shows the message.
 */
package com.garrilix.main.mine.presenter;

import com.garrilix.base.base.BasePresenter;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.main.mine.biz.QueryMyCenterBiz;
import com.garrilix.main.mine.response.MyCenterResponse;
import com.garrilix.main.mine.view.IMineView;
import com.garrilix.network.observer.HttpRxCallback;
import com.wellerel.library.utils.GsonClient;
import com.trello.rxlifecycle4.LifecycleProvider;

public class MinePresenter extends BasePresenter<IMineView, LifecycleProvider> {

    public MinePresenter(IMineView view, LifecycleProvider provider) {
        super(view, provider);
    }

    public void queryMineCenter() {
        HttpRxCallback rxCallback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object[] result) {
                if (getView() != null) {
                    getView().closeLoading();
                    // The response object is read from index 1 of the result array. It is
                    // serialized and stored under "SP_MINE_PAGE" before being displayed, so a
                    // later run has a saved copy of the last good response.
                    SPUtil.putData("SP_MINE_PAGE", GsonClient.toJson((MyCenterResponse) result[1])); //存储数据
                    getView().showUserCenterData(((MyCenterResponse)result[1]));
                }
            }

            @Override
            public void onError(String code, String error) {
                if (getView() != null) {
                    // A failed request falls back to the view's local cache first; onNetError then
                    // closes loading and shows the error text.
                    getView().refreshLocalCache();
                }
                MinePresenter.this.onNetError(error);
            }

            @Override
            public void onCancel() {
                MinePresenter.this.onNetCancel();
            }
        };

        QueryMyCenterBiz queryMyCenterBiz = new QueryMyCenterBiz();
        // getActivity() is cast to LifecycleProvider, so the hosting activity must implement it or
        // this call throws ClassCastException.
        queryMyCenterBiz.queryMyCenterBiz((LifecycleProvider) getActivity(), rxCallback);
    }

    private void onNetError(String error) {
        if (getView() != null) {
            getView().closeLoading();
            getView().showToast(error);
        }
    }

    private void onNetCancel() {
        if (getView() != null) {
            getView().closeLoading();
        }
    }
}
