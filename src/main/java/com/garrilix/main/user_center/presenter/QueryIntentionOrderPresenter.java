/*
 * Drives the intention-order list. request loads the intention orders, and enableConcernFlag
 * changes the follow flag of one item. Each method uses a new QueryIntentionOrderBiz with a
 * callback that reports to the IntentionListView. Both methods show a loading message before the
 * call, and every callback path closes it while the view is still attached.
 */
package com.garrilix.main.user_center.presenter;

import com.garrilix.base.base.BasePresenter;
import com.garrilix.main.user_center.biz.QueryIntentionOrderBiz;
import com.garrilix.main.user_center.request.QueryIntentionOrderRequest;
import com.garrilix.main.user_center.response.QueryIntentionOrderResponse;
import com.garrilix.main.user_center.view.IntentionListView;
import com.garrilix.network.observer.HttpRxCallback;
import com.trello.rxlifecycle4.LifecycleProvider;

public class QueryIntentionOrderPresenter extends BasePresenter<IntentionListView, LifecycleProvider> {
    /**
     * Creates the presenter without handing a view or lifecycle provider to the superclass
     * constructor.
     */
    public QueryIntentionOrderPresenter() {
    }

    public QueryIntentionOrderPresenter(IntentionListView iBaseView, LifecycleProvider activity) {
        super(iBaseView, activity);
    }

    public void request(QueryIntentionOrderRequest request) {
        if (getView() != null) {
            getView().showLoading("数据加载中...");
        }
        HttpRxCallback callback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object... objects) {
                // The typed response is read from index 1 of the callback arguments, before the
                // view check, so the Biz must place a QueryIntentionOrderResponse there.
                QueryIntentionOrderResponse response = (QueryIntentionOrderResponse) objects[1];
                if (getView() != null) {
                    getView().closeLoading();
                    getView().intentionListResponse(response);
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
        new QueryIntentionOrderBiz().queryIntentionOrder(request, getActivity(), callback);
    }

    /**
     * pos is not sent to the server; it comes back with sign through changeItemFavor so the view
     * can update that row. sign is sent as its decimal string, so 1 becomes "1".
     */
    public void enableConcernFlag(int sign, String houseResourceId, int pos) {
        if (getView() != null) {
            // Shows the loading indicator with an empty message, unlike the list load above.
            getView().showLoading("");
        }
        HttpRxCallback callback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object... objects) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().changeItemFavor(sign, pos);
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
        new QueryIntentionOrderBiz().enableConcernFlag("" + sign, houseResourceId, getActivity(), callback);
    }
}
