/*
 * Connects an IInsuranceImageView to two insurance requests. requestInsurance fetches the image
 * for one of the position keys declared here and hands the parsed response to the view.
 * addInsuranceBrowse reports a product view and only manages the loading state. Each call builds a
 * fresh callback and a fresh biz object, so no request state is shared. Every callback checks
 * getView() first, so a reply that arrives after the view is gone is dropped.
 */
package com.garrilix.common.insurance;

import android.text.TextUtils;

import com.garrilix.base.base.BasePresenter;
import com.garrilix.network.observer.HttpRxCallback;
import com.trello.rxlifecycle4.LifecycleProvider;

public class InsuranceImagePresenter extends BasePresenter<IInsuranceImageView, LifecycleProvider> {

    /**
     * Position values for requestInsurance, sent to the server unchanged as the position
     * parameter.
     */
    public static final String MINE_PUBLISHED_HOUSE = "MINE_PUBLISHED_HOUSE";
    public static final String RELEASE_HOUSE_RESOURCE = "RELEASE_HOUSE_RESOURCE";
    public static final String MINE_NOT_LOGIN = "MINE_NOT_LOGIN";
    public static final String RECOMMEND_LIST = "RECOMMEND_LIST";

    public InsuranceImagePresenter(IInsuranceImageView iBaseView, LifecycleProvider lifecycleProvider) {
        super(iBaseView, lifecycleProvider);
    }

    public void requestInsurance(String position) {
        HttpRxCallback httpRxCallback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object[] jsonObject) {
                if (getView() == null) {
                    return;
                }
                // Index 1 holds the InsuranceImageResponse built by the InsuranceBiz parser; index
                // 0 is only a name tag.
                InsuranceImageResponse response = (InsuranceImageResponse) jsonObject[1];
                getView().showResult(jsonObject);
                getView().getInsuranceImage(response);
            }

            @Override
            public void onError(String errCode, String errMessage) {
                if (getView() != null) {
                    getView().showToast(errMessage);
                }
            }

            @Override
            public void onCancel() {
                if (getView() != null) {
                    getView().closeLoading();
                }
            }
        };
        InsuranceBiz biz = new InsuranceBiz();
        biz.requestInsurance(position, httpRxCallback);
    }

    public void addInsuranceBrowse(String productId) {
        // A null or empty id sends nothing and leaves the loading state untouched.
        if(TextUtils.isEmpty(productId)){
            return;
        }
        HttpRxCallback httpRxCallback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object[] jsonObject) {
                if (getView() == null) {
                    return;
                }
                getView().closeLoading();
            }

            @Override
            public void onError(String errCode, String errMessage) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showToast(errMessage);
                }
            }

            @Override
            public void onCancel() {
                if (getView() != null) {
                    getView().closeLoading();
                }
            }
        };
        InsuranceBrowseBiz biz = new InsuranceBrowseBiz();
        biz.requestInsurance(productId, httpRxCallback);
    }
}
