/*
 * Asks PositionImageBiz for the image matching a keyword and shows it, or an error toast, on an
 * IPositionImageView. queryPositionImage builds a callback, stores it in a field and passes it to
 * the biz request with the activity as lifecycle provider. cancel uses that stored callback, so it
 * only reaches the most recent query and does nothing before the first one.
 */
package com.garrilix.housepub.presenter;

import com.garrilix.base.base.BasePresenter;
import com.garrilix.housepub.biz.PositionImageBiz;
import com.garrilix.housepub.view.IPositionImageView;
import com.garrilix.network.observer.HttpRxCallback;
import com.trello.rxlifecycle4.LifecycleProvider;

public class GetPositionImagePresenter extends BasePresenter<IPositionImageView, LifecycleProvider> {
    private HttpRxCallback httpRxCallback;
    public GetPositionImagePresenter(IPositionImageView view, LifecycleProvider provider) {
        super(view, provider);
    }

    public void queryPositionImage(String keyword) {

        // Each call replaces the stored callback, so an earlier request can no longer be cancelled
        // from here.
        httpRxCallback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object[] data) {
                if (getView() != null) {
                    getView().closeLoading();
                    // The image arrives in slot 1 of the data array and is cast to String; any
                    // other type there throws ClassCastException.
                    String positionImage=(String)data[1];
                    getView().showImage(positionImage);
                }
            }

            @Override
            public void onError(String code, String errorMessage) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showToast(errorMessage);
                }
            }

            @Override
            public void onCancel() {
                if (getView() != null) {
                    getView().closeLoading();
                }
            }
        };
        new PositionImageBiz().request(keyword, (LifecycleProvider) getActivity(), httpRxCallback);
    }

    public void cancel() {
        if(httpRxCallback!=null){
            httpRxCallback.cancel();
        }
    }
}
