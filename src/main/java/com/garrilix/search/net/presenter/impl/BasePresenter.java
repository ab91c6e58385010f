/*
 * Stores the view callback and collects subscriptions lazily into one CompositeDisposable, so a
 * subclass can cancel all of its pending work with a single call to onUnDescribe.
 */
package com.garrilix.search.net.presenter.impl;

import com.garrilix.search.net.view.IBaseView;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 基类Presenter，实现公共部分
 */
public abstract class BasePresenter {
    protected IBaseView view;
    protected CompositeDisposable disposable;
    public BasePresenter(IBaseView view){
        //存储对应视图的回调
        this.view = view;
    }

    protected void onUnDescribe(){
        if(disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }
    }

    /**
     * The composite is created on the first add. After onUnDescribe has run, that disposed
     * composite is kept, and RxJava disposes anything later added to it straight away.
     */
    protected void addDispose(Disposable disposable){
        if(this.disposable == null){
            this.disposable = new CompositeDisposable();
        }
        this.disposable.add(disposable);
    }

}
