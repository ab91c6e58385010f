package com.garrilix.base.base;

import com.trello.rxlifecycle4.LifecycleProvider;

import java.lang.ref.WeakReference;

/**
 * Presenter基类: holds its view weakly and the lifecycle provider its requests are bound to. The
 * screen that lists it in presentersList forwards its lifecycle.
 */
public abstract class BasePresenter<V, P extends LifecycleProvider> {

    private WeakReference<V> view;
    private P activity;

    public BasePresenter() {
    }

    public BasePresenter(V view, P activity) {
        this.view = new WeakReference<>(view);
        this.activity = activity;
    }

    public V getView() {
        return view == null ? null : view.get();
    }

    public P getActivity() {
        return activity;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        if (view != null) {
            view.clear();
        }
    }
}
