/*
 * Presenter that runs the update check: checkUpdate builds an HttpRxCallback that sends success
 * data to the view's showResult, errors to a toast and cancellation to closing the loading
 * indicator, then hands it with the current activity to CheckUpdateBiz.
 */
package com.garrilix.common.update;

import com.garrilix.base.base.BasePresenter;
import com.garrilix.base.impl.IBaseView;
import com.garrilix.network.observer.HttpRxCallback;
import com.trello.rxlifecycle4.LifecycleProvider;

public class CheckUpdatePresenter extends BasePresenter<IBaseView, LifecycleProvider> {
    private static final String TAG = "CheckUpdatePresenter";
    private HttpRxCallback httpRxCallback;

    public CheckUpdatePresenter() {
    }
    public CheckUpdatePresenter(IBaseView view, LifecycleProvider provider) {
        super(view, provider);
    }
    public void checkUpdate(){

        HttpRxCallback httpRxCallback =new HttpRxCallback() {
            @Override
            public void onSuccess(Object[] data) {
                // The view may have been detached before the response arrives, so each callback
                // checks getView() for null first.
                if(getView() != null){
                    getView().showResult(data);
                }
            }

            @Override
            public void onError(String errCode, String errString) {

                if(getView() != null){
                    getView().showToast(errString);
                }
            }
            @Override
            public void  onCancel() {
                if(getView() != null){
                    getView().closeLoading();
                }
            }

        };
        // getActivity() must implement LifecycleProvider, otherwise this cast throws
        // ClassCastException.
        new CheckUpdateBiz().check((LifecycleProvider)getActivity(),httpRxCallback);
    }
}
