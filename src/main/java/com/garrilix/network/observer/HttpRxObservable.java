package com.garrilix.network.observer;

import com.garrilix.network.exception.ExceptionEngine;
import com.garrilix.network.exception.ServerException;
import com.garrilix.network.retrofit.HttpResponse;
import com.trello.rxlifecycle4.LifecycleProvider;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Unwraps the answer envelope: a success emits its data as JSON text (what HttpRxCallback parses),
 * any other code fails with ServerException; every failure reaches the observer as an ApiException
 * (ExceptionEngine). The request runs on the io scheduler, results arrive on the main thread, and
 * the stream ends with the given lifecycle.
 */
public class HttpRxObservable {

    public static Observable getObservable(Observable<HttpResponse> apiObservable, HttpRxCallback callback) {
        return getObservable(apiObservable, null, callback);
    }

    public static Observable getObservable(Observable<HttpResponse> apiObservable, LifecycleProvider lifecycle, HttpRxCallback callback) {
        Observable<String> observable = apiObservable.map(response -> {
            if (!response.isSuccess()) {
                throw new ServerException(String.valueOf(response.getCode()), response.getMsg());
            }
            return response.getData().toString();
        });
        if (lifecycle != null) {
            observable = observable.compose(lifecycle.<String>bindToLifecycle());
        }
        observable = observable
                .onErrorResumeNext(throwable -> Observable.error(ExceptionEngine.handleException(throwable)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        if (callback != null) {
            observable = observable.doOnDispose(callback::onCanceled);
        }
        return observable;
    }
}
