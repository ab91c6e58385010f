/*
 * Loads pages of new-house projects for the city code stored in shared preferences and hands each
 * page to the view. One SelectRequest carries the city and the page position for every query.
 * onStart, onRefresh and onLoadMore move its page and then call query, which sends it through
 * QueryNewHouseBiz with a new callback. That callback closes loading, sets the refresh layout's
 * no-more-data state from the page's hasNext and passes the result on. onDestroy cancels the
 * latest callback.
 */
package com.garrilix.housecloud.model.hosuenew.presenter;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.garrilix.base.base.BasePresenter;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.housecloud.databinding.FragmentNewHouseBinding;
import com.garrilix.housecloud.model.hosuenew.biz.QueryNewHouseBiz;
import com.garrilix.housecloud.model.hosuenew.reponse.HouseNewListResponse;
import com.garrilix.housecloud.model.hosuenew.view.INewHouseView;
import com.garrilix.network.observer.HttpRxCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle4.LifecycleProvider;
import com.wellerel.library.view.multisearch.provide.SelectRequest;

/**
 * 新房列表: pages through the new-house projects of the current city. The first page loads when the
 * page first starts; pull-down reloads it and pull-up adds the next one.
 */
public class NewHousePresenter extends BasePresenter<INewHouseView, LifecycleProvider> implements OnRefreshLoadMoreListener {

    private final FragmentNewHouseBinding binding;
    /**
     * Every query shares this request, so a page change made by one method is what the next query
     * sends.
     */
    private final SelectRequest selectRequest = new SelectRequest();
    /**
     * Only the most recent query's callback is kept, and it is the one onDestroy cancels.
     */
    private HttpRxCallback httpRxCallback;
    /**
     * Set before the first query is sent, so later onStart calls never reload, even if that first
     * query failed; pull-down then loads again.
     */
    private boolean loaded;

    public NewHousePresenter(INewHouseView view, LifecycleProvider provider, FragmentNewHouseBinding binding, Activity activity) {
        super(view, provider);
        this.binding = binding;
        // Falls back to 3301 when no city code has been stored.
        selectRequest.setCityCode(SPUtil.getString("SP_KEY_CITY_CODE", "3301"));
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!loaded) {
            loaded = true;
            selectRequest.pageReset();
            query();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        selectRequest.pageReset();
        query();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        selectRequest.pageAdd();
        query();
    }

    private void query() {
        httpRxCallback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object[] result) {
                if (getView() == null) {
                    return;
                }
                getView().closeLoading();
                // Expects result[1] to be the page. If hasNext is false, for example on the last
                // page, the layout is marked as having no more data and further load-more stops.
                if (result[1] instanceof HouseNewListResponse) {
                    binding.fragmentNewHouseRefreshLayout.setNoMoreData(!((HouseNewListResponse) result[1]).isHasNext());
                }
                getView().showResult(result);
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
        new QueryNewHouseBiz().query(selectRequest, getActivity(), httpRxCallback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (httpRxCallback != null) {
            httpRxCallback.cancel();
        }
    }
}
