package com.garrilix.network.retrofit;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 请求管理: running subscriptions by tag, so a request can be cancelled by its tag.
 */
public class RxActionManagerImpl {

    private static volatile RxActionManagerImpl instance;

    private final Map<String, Disposable> maps = new HashMap<>();

    public static RxActionManagerImpl getInstance() {
        if (instance == null) {
            synchronized (RxActionManagerImpl.class) {
                if (instance == null) {
                    instance = new RxActionManagerImpl();
                }
            }
        }
        return instance;
    }

    private RxActionManagerImpl() {
    }

    public synchronized void add(String tag, Disposable disposable) {
        maps.put(tag, disposable);
    }

    public synchronized void remove(String tag) {
        maps.remove(tag);
    }

    /**
     * Disposes the subscription under tag and forgets it.
     */
    public synchronized void cancel(String tag) {
        Disposable disposable = maps.remove(tag);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * A tag with no running subscription counts as disposed.
     */
    public synchronized boolean isDisposed(String tag) {
        Disposable disposable = maps.get(tag);
        return disposable == null || disposable.isDisposed();
    }
}
