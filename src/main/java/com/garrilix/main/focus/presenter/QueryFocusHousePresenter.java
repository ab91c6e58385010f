/*
 * Queries the houses a logged-in user follows and reports the outcome to the attached view.
 * queryFocus gates on a stored login flag, builds a callback that closes loading and shows the
 * result or the error, and passes the request to a business object with the activity as lifecycle
 * provider. The callback lives in a protected field, so cancel and onPause can stop the latest
 * request.
 */
package com.garrilix.main.focus.presenter;

import com.garrilix.base.base.BasePresenter;
import com.garrilix.base.impl.IBaseView;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.main.focus.biz.QueryFocusHouseBiz;
import com.garrilix.main.focus.request.QueryFocusHouseRequest;
import com.garrilix.network.observer.HttpRxCallback;
import com.wellerel.library.utils.LogUtils;
import com.trello.rxlifecycle4.LifecycleProvider;

public class QueryFocusHousePresenter extends BasePresenter<IBaseView, LifecycleProvider> {

    private static final String TAG = "QueryFocusHousePresente";
    protected HttpRxCallback httpRxCallback;

    public QueryFocusHousePresenter(IBaseView iBaseView, LifecycleProvider provider) {
        super(iBaseView, provider);
    }

    public void queryFocus(QueryFocusHouseRequest request) {
        if (!SPUtil.getBoolean("SP_KEY_IS_LOGIN", false)) {
            return;
        }

        httpRxCallback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object[] response) {
                // Each branch checks for a detached view before touching it, since the reply can
                // arrive after the view is gone.
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showResult(response);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showToast(errorMsg);
                    getView().showErrorResult(errorCode, errorMsg);
                }
            }

            @Override
            public void onCancel() {
                if (getView() != null) {
                    getView().closeLoading();
                }
            }
        };


        QueryFocusHouseBiz focusHouseBiz = new QueryFocusHouseBiz();
        focusHouseBiz.queryFocusHouse(request, (LifecycleProvider) getActivity(), httpRxCallback);
    }

    /**
     * Closes loading itself before cancelling, so the indicator goes away whether or not
     * cancellation reaches onCancel; does nothing if no query has built a callback.
     */
    public void cancel() {
        if (httpRxCallback != null) {
            if (getView() != null) {
                getView().closeLoading();
            }
            httpRxCallback.cancel();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.d(TAG, "onStart: ");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing cancels the latest callback as cancel does, but without closing loading here.
        if (httpRxCallback != null) httpRxCallback.cancel();
    }
}
