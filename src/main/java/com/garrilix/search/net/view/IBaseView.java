package com.garrilix.search.net.view;

/**
 * 基类
 */
public interface IBaseView {
    /**
     * 错误回调
     * @param errorClass 视图对应的Class名字
     * @param message 返回的错误信息
     */
    void onError(String errorClass, String message);
}
