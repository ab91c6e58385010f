package com.garrilix.network.upload.listener;

/**
 * 接口描述：上传式下载进度接口.
 *
 * @postil 在业务层在实现进度监听的回调
 */
public interface ProgressListener {

    /**
     * 功能描述：进度监听回调接口
     * @param currentBytes 文件当前长度(当前已读取的长度)
     * @param contentLength 文件总长度
     * @param done 是否结束
     */
    void onProgress(long currentBytes, long contentLength, boolean done);
}
