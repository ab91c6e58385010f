/*
 * Sends a user-action upload through InsuranceActionBiz and only logs the outcome, so no view is
 * ever updated. request builds a new callback on each call, keeps it in the httpRxCallback field,
 * and passes it with the raw request string to the biz layer.
 */
package com.garrilix.housepub.presenter;

import android.util.Log;

import com.garrilix.base.base.BasePresenter;
import com.garrilix.base.impl.IBaseView;
import com.garrilix.housepub.biz.InsuranceActionBiz;
import com.garrilix.network.observer.HttpRxCallback;
import com.trello.rxlifecycle4.LifecycleProvider;

/**
 * @用户行为上传
 */
public class InsuranceActionUploadPresenter extends BasePresenter<IBaseView, LifecycleProvider> {


    private HttpRxCallback httpRxCallback;
    private String address;

    public InsuranceActionUploadPresenter() {
    }

    public InsuranceActionUploadPresenter(IBaseView view, LifecycleProvider provider) {
        super(view, provider);
    }

    public void setAddress(String address) {
        this.address = address;
    }


    /**
     * Each call replaces the stored callback, so the field always holds the callback of the most
     * recent request.
     */
    public void request(String request) {
        httpRxCallback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object[] response) {
                Log.i("UserActionUpload", "response : " + response);
            }

            @Override
            public void onError(String code, String message) {
                Log.i("UserActionUpload", "code : " + code + "reason: " + message);
            }

            @Override
            public void onCancel() {

            }
        };
        new InsuranceActionBiz().request(request, httpRxCallback);
    }
}
