/*
 * Loads what the swap planner needs when its screen starts: the logged-in user's property and the
 * current loan rates, as two independent requests. Property results go to the view with a loading
 * indicator. The rate answer is first stored in CalculateBuilder, so later calculations use it,
 * and then passed to the view. onDestroy cancels the stored callbacks.
 */
package com.garrilix.housecloud.model.replacement.presenter;

import com.garrilix.base.base.BasePresenter;
import com.garrilix.base.impl.IBaseView;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.housecloud.model.replacement.biz.QueryPropertyBiz;
import com.garrilix.housecloud.model.replacement.biz.QueryRateBiz;
import com.garrilix.housecloud.model.replacement.calculate.CalculateBuilder;
import com.garrilix.housecloud.model.replacement.response.RateResponse;
import com.garrilix.network.observer.HttpRxCallback;
import com.trello.rxlifecycle4.LifecycleProvider;

/**
 * 置换计算: each time the planner starts, loads my property (the houses to sell) and today's loan
 * rates, which go into CalculateBuilder for the plan.
 */
public class ReplacementPresenter extends BasePresenter<IBaseView, LifecycleProvider> {

    /**
     * Kept so that onDestroy can cancel them. Each query call replaces the stored callback, so
     * onDestroy cancels the most recent one of each kind.
     */
    private HttpRxCallback propertyCallback;
    private HttpRxCallback rateCallback;

    public ReplacementPresenter(IBaseView view, LifecycleProvider provider) {
        super(view, provider);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The two requests run independently, and neither waits for the other.
        queryProperty();
        queryRate();
    }

    /**
     * Does nothing while logged out.
     */
    public void queryProperty() {
        // Login state comes from the stored "SP_KEY_IS_LOGIN" flag, which counts as false when
        // absent; in that case no request is sent and no loading indicator is shown.
        if (!SPUtil.getBoolean("SP_KEY_IS_LOGIN", false)) {
            return;
        }
        if (getView() != null) {
            getView().showLoading("加载中");
        }
        propertyCallback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object[] result) {
                // Loading is closed on success, on error and on cancel, so the indicator does not
                // stay up.
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showResult(result);
                }
            }

            @Override
            public void onError(String code, String msg) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showToast(msg);
                    getView().showErrorResult(code, msg);
                }
            }

            @Override
            public void onCancel() {
                if (getView() != null) {
                    getView().closeLoading();
                }
            }
        };
        new QueryPropertyBiz().queryProperty(getActivity(), propertyCallback);
    }

    public void queryRate() {
        rateCallback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object[] result) {
                // Stored before the view check, so the rates reach CalculateBuilder even when the
                // view is gone; result[1] must be a RateResponse.
                CalculateBuilder.getInstance().setRateResponse((RateResponse) result[1]);
                if (getView() != null) {
                    getView().showResult(result);
                }
            }

            @Override
            public void onError(String code, String msg) {
                // A rate error shows no toast and has no loading to close, because this request
                // shows none.
                if (getView() != null) {
                    getView().showErrorResult(code, msg);
                }
            }

            @Override
            public void onCancel() {
            }
        };
        new QueryRateBiz().query(getActivity(), rateCallback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (propertyCallback != null) {
            propertyCallback.cancel();
        }
        if (rateCallback != null) {
            rateCallback.cancel();
        }
    }
}
