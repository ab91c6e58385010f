/*
 * Presenter for the replacement-house screen. It passes the app bar's collapsed state to the view
 * and runs CMS requests whose results and errors it forwards to ICMSView. Each callback checks
 * getView() for null before using it, so nothing is called on a view that is no longer attached.
 * The most recent HttpRxCallback is kept in a field so that onDestroy can cancel it.
 */
package com.garrilix.replacement.model.main.model.presenter;

import com.google.android.material.appbar.AppBarLayout;
import com.garrilix.base.base.BasePresenter;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.replacement.databinding.RepFragmentReplaceHouseBinding;
import com.garrilix.replacement.model.main.model.biz.CMSBiz;
import com.garrilix.replacement.model.main.model.view.ICMSView;
import com.wellerel.library.utils.LogUtils;
import com.wellerel.library.view.AppBarStateListener;
import com.trello.rxlifecycle4.LifecycleProvider;

public class ReplacementMainPresenter extends BasePresenter<ICMSView, LifecycleProvider> {

    /**
     * Holds only the callback of the latest request. Calling request again replaces it, so
     * onDestroy cancels only that last one.
     */
    private HttpRxCallback httpRxCallback;
    /**
     * True only while the app bar is fully COLLAPSED. Expanded and any other reported state count
     * as open.
     */
    private boolean closed;
    private RepFragmentReplaceHouseBinding binding;

    /**
     * This constructor leaves binding null and skips initView, so no app bar listener is
     * registered.
     */
    public ReplacementMainPresenter() {
    }

    public ReplacementMainPresenter(ICMSView iView, LifecycleProvider activity, RepFragmentReplaceHouseBinding binding) {
        super(iView, activity);
        this.binding = binding;
        // initView dereferences binding, so it has to run after the field is assigned.
        initView();
    }

    private void initView() {
        binding.appBar.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // The view is told on every state change, even when the collapsed flag has not
                // changed since the last call.
                if (state == State.COLLAPSED) {
                    closed = true;
                } else {
                    closed = false;
                }
                if (getView() != null) {
                    getView().appbarClosed(closed);
                }
                LogUtils.d("STATE", state.name() + " " + closed);
            }
        });
    }


    public void request(String tag) {
        if (getView() != null) {
            // Loading is shown before the request starts, and each callback path below closes it.
            getView().showLoading("正在请求...");
        }

        httpRxCallback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object[] o) {
                if (getView() != null) {
                    getView().closeLoading();
                    // o is the array built by CMSBiz's parser: [CMSBiz class name, CMSResponse].
                    getView().showResult(o);
                }
            }

            @Override
            public void onError(String errorCode, String msg) {
                if (getView() != null) {
                    getView().closeLoading();
                    // The message is shown as a toast and also passed, with its code, to the
                    // view's own error handling.
                    getView().showToast(msg);
                    getView().showErrorResult(errorCode, msg);
                }
            }

            @Override
            public void onCancel() {
                if (getView() != null) {
                    getView().closeLoading();
                }
            }
        };

        // A new CMSBiz is built for each call, and getActivity() supplies the lifecycle provider
        // that the request is bound to.
        CMSBiz biz = new CMSBiz();
        biz.request(tag, httpRxCallback, getActivity());
    }

    @Override
    public void onDestroy() {
        // Closes any loading indicator and then cancels the pending callback. This step is skipped
        // when request was never called.
        super.onDestroy();
        if (getView() != null) {
            getView().closeLoading();
        }
        if (httpRxCallback != null) {
            httpRxCallback.cancel();
        }
    }
}
