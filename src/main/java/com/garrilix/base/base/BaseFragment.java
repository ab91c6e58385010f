/*
 * Base for page fragments. onCreateView inflates getContentView and binds it to T, and
 * onViewCreated registers with EventBus if asked and runs the setup hooks. The loaded flag makes
 * onLazyLoad fire once, from whichever of onResume or onHiddenChanged first finds the fragment
 * showing, and onVisible follows those callbacks. Lifecycle callbacks are passed on to the
 * presenters, and onDestroy unregisters and clears them.
 */
package com.garrilix.base.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrilix.base.impl.IBaseView;
import com.gyf.immersionbar.ImmersionBar;
import com.trello.rxlifecycle4.components.support.RxFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment基类: inflates getContentView into the binding T, then initBundleData, initView and
 * initData. onLazyLoad runs once, when the fragment is first shown; onVisible on resume and on
 * every hide and show.
 */
public abstract class BaseFragment<T extends ViewBinding> extends RxFragment implements IBaseView {

    protected T binding;
    protected List<BasePresenter> presentersList = new ArrayList<>();
    /**
     * Only ever set to true, so a fragment whose view is rebuilt does not get onLazyLoad again.
     */
    private boolean loaded;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(getContentView(), container, false);
        binding = BaseActivity.bindView(getClass(), root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (registerEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initBundleData();
        initView();
        initData();
    }

    protected abstract int getContentView();

    protected abstract void initBundleData();

    protected abstract void initView();

    protected abstract void initData();

    public abstract void onLazyLoad();

    public boolean registerEventBus() {
        return false;
    }

    public void onVisible(boolean isVisible) {
    }

    public void initTitleBar(View view) {
        ImmersionBar.with(this).titleBar(view).statusBarDarkFont(true).init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment added hidden still resumes, and this check saves its lazy load and onVisible
        // for when it is shown. Trace: added hidden, onResume skips both; then shown,
        // onHiddenChanged(false) loads once and calls onVisible(true).
        if (!isHidden()) {
            if (!loaded) {
                loaded = true;
                onLazyLoad();
            }
            onVisible(true);
        }
        for (BasePresenter presenter : presentersList) {
            presenter.onResume();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Example: shown, hidden, then shown again gives one onLazyLoad and onVisible(true),
        // onVisible(false), onVisible(true).
        if (!hidden && !loaded) {
            loaded = true;
            onLazyLoad();
        }
        // Called on every change, so subclasses see hides as well as shows. onPause does not call
        // onVisible(false).
        onVisible(!hidden);
    }

    @Override
    public void onStart() {
        super.onStart();
        for (BasePresenter presenter : presentersList) {
            presenter.onStart();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        for (BasePresenter presenter : presentersList) {
            presenter.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        for (BasePresenter presenter : presentersList) {
            presenter.onStop();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters whenever registered, whatever registerEventBus answers.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        for (BasePresenter presenter : presentersList) {
            presenter.onDestroy();
        }
        presentersList.clear();
        super.onDestroy();
    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void closeLoading() {
    }

    @Override
    public void showToast(String msg) {
        // getContext is null once the fragment is detached, so a late result shows no toast
        // instead of failing.
        if (getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showResult(Object[] result) {
    }

    @Override
    public void showErrorResult(String code, String msg) {
    }
}
