/*
 * Adds or removes a house listing from the favourites through DoFavorBiz and reports back to an
 * IFavorView. changeFavorState picks the add or cancel path from its boolean. Each path builds an
 * HttpRxCallback that, on success, closes loading, forwards the raw data and then tells the view
 * which id was favourited or unfavourited. Neither path shows a loading message itself, yet each
 * callback branch still calls closeLoading. Every branch is skipped when getView() returns null.
 */
package com.garrilix.main.user_center.presenter;

import com.garrilix.base.base.BasePresenter;
import com.garrilix.main.user_center.biz.DoFavorBiz;
import com.garrilix.main.user_center.view.IFavorView;
import com.garrilix.network.observer.HttpRxCallback;
import com.trello.rxlifecycle4.LifecycleProvider;

public class FavorPresenter extends BasePresenter<IFavorView, LifecycleProvider> {
    public FavorPresenter(IFavorView view, LifecycleProvider context) {
        super(view,context);
    }

    /**
     * true means the listing should become a favourite, so addFavorState runs; false runs
     * cancelFavorState. Both get the same id.
     */
    public void changeFavorState(String houseResourceId,boolean isFavor){
        if(isFavor){
            addFavorState(houseResourceId);
        }else{
            cancelFavorState(houseResourceId);
        }
    }

    private String houseResourceId;
    /**
     * 取消房源收藏
     * @param houseResourceId
     */
    public void cancelFavorState(String houseResourceId){
        this.houseResourceId = houseResourceId;
        HttpRxCallback rxCallback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object[] data) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showResult(data);
                    // unFavorite runs only on success and after showResult, using the id captured
                    // from this method's argument.
                    getView().unFavorite(houseResourceId);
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
        // cancelFavor and doFavor take the same arguments, so the two paths differ only in which
        // biz method is called and which view method follows success.
        new DoFavorBiz().cancelFavor(houseResourceId,getActivity(),rxCallback);
    }
    /**
     * 添加房源收藏
     * @param houseResourceId
     */
    public void addFavorState(String houseResourceId){

        HttpRxCallback rxCallback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object[] data) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showResult(data);
                    // favorites runs only on success and after showResult, with the id from the
                    // method argument.
                    getView().favorites(houseResourceId);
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
        new DoFavorBiz().doFavor(houseResourceId,getActivity(),rxCallback);
    }


}
