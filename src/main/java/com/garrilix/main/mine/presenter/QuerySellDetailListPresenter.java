/*
 * Loads a selling house's detail and changes its publish or do-not-disturb state for
 * ISellHouseDetailView. querySellDetail casts the second element of the result array to
 * SellDetailListResponse and passes it to sellingHouseDetail. The two state changes show a "提交中"
 * loading, send the house's current state, and share one callback built by stateCallback. Every
 * callback closes loading before anything else and does nothing when getView() returns null.
 */
package com.garrilix.main.mine.presenter;

import com.garrilix.base.base.BasePresenter;
import com.garrilix.main.mine.biz.QuerySellListDetailBiz;
import com.garrilix.main.mine.response.SellDetailListResponse;
import com.garrilix.main.mine.view.ISellHouseDetailView;
import com.garrilix.network.observer.HttpRxCallback;
import com.trello.rxlifecycle4.LifecycleProvider;

/**
 * 在售房源详情：查询详情，切换上架/下架和免打扰。切换成功后重新查询，页面显示服务端的新状态。
 */
public class QuerySellDetailListPresenter extends BasePresenter<ISellHouseDetailView, LifecycleProvider> {

    public QuerySellDetailListPresenter(ISellHouseDetailView view, LifecycleProvider provider) {
        super(view, provider);
    }

    public void querySellDetail(String id) {
        HttpRxCallback httpRxCallback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object[] response) {
                if (getView() != null) {
                    getView().closeLoading();
                    // Only index 1 is read; if the second element is not a SellDetailListResponse,
                    // the cast fails with a ClassCastException.
                    getView().sellingHouseDetail((SellDetailListResponse) response[1]);
                }
            }

            @Override
            public void onError(String code, String message) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showToast(message);
                    // showErrorResult receives the code as well as the message, and the code is
                    // something the toast alone drops.
                    getView().showErrorResult(code, message);
                }
            }

            @Override
            public void onCancel() {
                if (getView() != null) {
                    getView().closeLoading();
                }
            }
        };
        new QuerySellListDetailBiz().querySellListDetail(getActivity(), id, httpRxCallback);
    }

    /**
     * 上架/下架
     *
     * @param state 房源当前的状态
     */
    public void changeRelatedHousePublishState(String id, String state) {
        if (getView() != null) {
            getView().showLoading("提交中");
        }
        // The state sent is the house's current one, not the wanted one, so which way it switches
        // is decided past this call.
        new QuerySellListDetailBiz().changeRelatedHousePublishState(getActivity(), id, state, stateCallback(id));
    }

    /**
     * 开启/取消免打扰
     *
     * @param state 房源当前的状态
     */
    public void setRelatedHouseDisturbState(String id, String state) {
        if (getView() != null) {
            getView().showLoading("提交中");
        }
        new QuerySellListDetailBiz().setRelatedHouseDisturbState(getActivity(), id, state, stateCallback(id));
    }

    /**
     * Takes id only so the success path can reload the same house; showResult runs first, so the
     * view gets the switch result before the reload is sent.
     */
    private HttpRxCallback stateCallback(String id) {
        return new HttpRxCallback() {
            @Override
            public void onSuccess(Object[] response) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showResult(response);
                    // The reload shows no loading of its own, and its callback only closes
                    // loading, so the indicator closed above stays closed.
                    querySellDetail(id);
                }
            }

            @Override
            public void onError(String code, String message) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showToast(message);
                    getView().showErrorResult(code, message);
                }
            }

            @Override
            public void onCancel() {
                if (getView() != null) {
                    getView().closeLoading();
                }
            }
        };
    }
}
