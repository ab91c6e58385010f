/*
 * Runs the two trade requests for an ITradeView: submitting trade details and fetching the trade
 * price. Both calls create a callback and pass it with the activity as lifecycle provider. Both
 * send failures and cancellations to shared private handlers, which close loading and show the
 * error. Success either confirms the submission or passes the price string to the view.
 */
package com.garrilix.main.mine.presenter;

import com.garrilix.base.base.BasePresenter;
import com.garrilix.main.mine.biz.TradePriceBiz;
import com.garrilix.main.mine.biz.TradeProcessInfoSubmitBiz;
import com.garrilix.main.mine.view.ITradeView;
import com.garrilix.network.observer.HttpRxCallback;
import com.trello.rxlifecycle4.LifecycleProvider;

public class TradeProcessPresenter extends BasePresenter<ITradeView, LifecycleProvider> {

    public TradeProcessPresenter(ITradeView view, LifecycleProvider provider) {
        super(view, provider);
    }

    /**
     * The three strings go unchanged to TradeProcessInfoSubmitBiz. On success the view gets a
     * toast, then the raw result array.
     */
    public void submitInfo(String address,String houseId,String hourseCount) {
        HttpRxCallback rxCallback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object[] result) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showToast("提交成功");
                    getView().showResult(result);
                }
            }

            @Override
            public void onError(String code, String error) {
                TradeProcessPresenter.this.onNetError(error);
            }

            @Override
            public void onCancel() {
                TradeProcessPresenter.this.onNetCancel();
            }
        };
        TradeProcessInfoSubmitBiz biz = new TradeProcessInfoSubmitBiz();
        biz.request(address,houseId,hourseCount,(LifecycleProvider) getActivity(),rxCallback);
    }

    public void getTradePrice() {
        HttpRxCallback rxCallback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object[] result) {
                // The price is cast from index 0 of the result array before the view check, so a
                // non-String value there throws even if the view is gone.
                String price = (String) result[0];
                if (getView() != null) {
                    getView().closeLoading();
                    getView().price(price);
                }
            }

            @Override
            public void onError(String code, String error) {
                TradeProcessPresenter.this.onNetError(error);
            }

            @Override
            public void onCancel() {
                TradeProcessPresenter.this.onNetCancel();
            }
        };
        TradePriceBiz biz = new TradePriceBiz();
        biz.request((LifecycleProvider) getActivity(),rxCallback);
    }

    /**
     * Shared by both requests, so error display stays the same: close loading, then toast the
     * message.
     */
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
