/*
 * Sends a house valuation request through AppraisementOfHouseBiz and reports the outcome to an
 * IBaseView. The request method shows a loading message, then builds an HttpRxCallback whose
 * success, error and cancel branches each close that message. Success passes the data to the view;
 * error passes a toast and the code and message. Every branch first checks getView() for null, so
 * a detached view simply receives nothing.
 */
package com.garrilix.main.user_center.presenter;

import com.garrilix.base.base.BasePresenter;
import com.garrilix.base.impl.IBaseView;
import com.garrilix.main.user_center.biz.AppraisementOfHouseBiz;
import com.garrilix.housepub.request.ValuationRequest;
import com.garrilix.network.observer.HttpRxCallback;
import com.trello.rxlifecycle4.LifecycleProvider;

public class AppraisementOfHousePresenter extends BasePresenter<IBaseView, LifecycleProvider> {

    public AppraisementOfHousePresenter() {
        super();
    }

    public AppraisementOfHousePresenter(IBaseView view,LifecycleProvider context) {
        super(view,context);
    }

    /**
     * 估价
     * @param request
     */
    public void request(ValuationRequest request){
        if(getView() != null){
            getView().showLoading("数据加载中...");
        }
        HttpRxCallback rxCallback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object[] data) {
                if(getView() != null){
                    getView().closeLoading();
                    getView().showResult(data);
                }
            }

            @Override
            public void onError(String code, String msg) {
                if(getView() != null){
                    getView().closeLoading();
                    getView().showToast(msg);
                    getView().showErrorResult(code,msg);
                }
            }

            @Override
            public void onCancel() {
                if(getView() != null){
                    getView().closeLoading();
                }
            }
        };
        // getActivity() comes from BasePresenter; the outcome is delivered only through the
        // callback built above.
        new AppraisementOfHouseBiz().request(request,getActivity(),rxCallback);
    }

}
