/*
 * Sends a search request through CommunitySearchBiz and routes the outcome to the attached view.
 * On success the loading state closes and the data is shown. On error the loading state closes and
 * the message is shown both as a toast and as an error result. On cancel only the loading state
 * closes. Each branch checks getView() first, so a response that arrives after the view has
 * detached is dropped.
 */
package com.garrilix.main.agent.presenter;

import com.garrilix.base.base.BasePresenter;
import com.garrilix.housepub.biz.CommunitySearchBiz;
import com.garrilix.main.agent.view.ISearchAgentView;
import com.garrilix.network.observer.HttpRxCallback;
import com.wellerel.library.view.multisearch.provide.SelectRequest;
import com.trello.rxlifecycle4.LifecycleProvider;

public class SearchAgentPresenter extends BasePresenter<ISearchAgentView, LifecycleProvider> {

    private HttpRxCallback httpRxCallback;

    public SearchAgentPresenter() {
    }

    public SearchAgentPresenter(ISearchAgentView view, LifecycleProvider lifecycleProvider) {
        super(view, lifecycleProvider);
    }

    public void request(SelectRequest request) {
        // Each call replaces this field, so it holds only the callback of the latest request.
        httpRxCallback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object[] data) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showResult(data);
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
        CommunitySearchBiz biz = new CommunitySearchBiz();
        // getActivity() comes from BasePresenter. The biz object is created per request and is not
        // kept.
        biz.request(request, getActivity(), httpRxCallback);
    }

}
