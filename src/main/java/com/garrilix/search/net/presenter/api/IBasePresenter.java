package com.garrilix.search.net.presenter.api;

/**
 * 基类Presenter
 */
public interface IBasePresenter {
    /**
     * 释放对象
     */
    void onUnDisposable();

    /**
     * 错误回调
     * @param message 错误信息
     */
    void onError(String message);
}
