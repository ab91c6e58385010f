/*
 * Drives the community detail screen by starting two separate network requests and sending each
 * outcome to the attached view. request fetches the community's details and requestRecommendList
 * fetches its related houses, and each call builds its own callback. On success a callback closes
 * loading, passes the raw result to the view, then hands over index 1 of the result. On error it
 * closes loading and shows the message. On cancel it only closes loading. Every callback checks
 * getView() for null first, so no view method runs once the view is gone.
 */
package com.garrilix.housecloud.model.community.presenter;

import android.app.Activity;

import com.garrilix.base.base.BasePresenter;
import com.garrilix.housecloud.databinding.AppActivityCommunityDetailsBinding;
import com.garrilix.housecloud.model.community.biz.CommunityDetailsBiz;
import com.garrilix.housecloud.model.community.biz.CommunityRecommendBiz;
import com.garrilix.housecloud.model.community.response.CommunityDetailResponse;
import com.garrilix.housecloud.model.community.view.ICommunityView;
import com.garrilix.network.observer.HttpRxCallback;
import com.wellerel.library.house.BaseHouseListBean;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.List;

/**
 * 小区详情
 */
public class CommunityDetailsPresenter extends BasePresenter<ICommunityView, LifecycleProvider> {

    private AppActivityCommunityDetailsBinding binding;
    private Activity context;
    /**
     * Holds the last detail result; it is set only by a successful request while a view is
     * attached, and stays null until then.
     */
    private CommunityDetailResponse communityDetailResponse;

    /**
     * The no-argument constructor leaves context and binding null.
     */
    public CommunityDetailsPresenter() {
    }

    public CommunityDetailsPresenter(ICommunityView view,
                                     LifecycleProvider activity,
                                     Activity context, AppActivityCommunityDetailsBinding bd) {
        super(view, activity);
        this.context = context;
        binding = bd;
    }

    public void request(String id) {
        HttpRxCallback obj = new HttpRxCallback() {
            @Override
            public void onSuccess(Object[] result) {
                // A null view means the screen has detached, so the whole result is dropped,
                // including the update to communityDetailResponse.
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showResult(result);
                    // The cast relies on CommunityDetailsBiz's parser placing a
                    // CommunityDetailResponse at index 1. The field is stored before
                    // requestDataSuccess runs.
                    communityDetailResponse = (CommunityDetailResponse) result[1];
                    getView().requestDataSuccess(communityDetailResponse);
                }
            }

            @Override
            public void onError(String token, String msg) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showToast(msg);
                    getView().showErrorResult(token, msg);
                }
            }

            @Override
            public void onCancel() {
                if (getView() != null) {
                    getView().closeLoading();
                }
            }
        };
        // A new request object is built for each call, and getActivity() serves as the lifecycle
        // provider.
        new CommunityDetailsBiz().request(id, getActivity(), obj);
    }

    public void requestRecommendList(String id) {
        HttpRxCallback obj = new HttpRxCallback() {
            @Override
            public void onSuccess(Object[] result) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showResult(result);
                    // Unchecked cast that relies on CommunityRecommendBiz's parser placing a List
                    // of BaseHouseListBean at index 1.
                    getView().requestRecommendList((List<BaseHouseListBean>) result[1]);
                }
            }

            @Override
            public void onError(String token, String msg) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showToast(msg);
                    getView().showErrorResult(token, msg);
                }
            }

            @Override
            public void onCancel() {
                if (getView() != null) {
                    getView().closeLoading();
                }
            }
        };
        new CommunityRecommendBiz().request(id, getActivity(), obj);
    }
}
