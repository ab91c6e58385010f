package com.garrilix.network.retrofit;

/**
 * 请求的取消接口
 */
public interface HttpRequestListener {

    /**
     * 取消请求
     */
    void cancel();

    /**
     * 请求被取消
     */
    void onCanceled();
}
