/*
 * Reports upload progress through a ProgressHandler, whose overridden start, progress and finish
 * callbacks forward to this listener's onUIStart, onUIProgress and onUIFinish. Subclasses must
 * implement onUIProgress and may override the other two.
 */
package com.garrilix.network.upload.listener.impl;

import android.os.Message;

import com.garrilix.network.upload.listener.ProgressListener;
import com.garrilix.network.upload.listener.impl.handler.ProgressHandler;
import com.garrilix.network.upload.listener.impl.model.ProgressModel;

/**
 * 进度回调在UI线程: progress reported from the upload thread is handed to the main thread, where
 * onUIStart (once), onUIProgress and onUIFinish run.
 */
public abstract class UIProgressListener implements ProgressListener {

    /**
     * Set on the first onProgress and never cleared, so START goes out only once in the listener's
     * life, even if it is reused for a second upload.
     */
    private boolean isFirst = false;

    private final ProgressHandler mHandler = new ProgressHandler(this) {
        @Override
        public void start(UIProgressListener uiProgressListener, long bytesRead, long contentLength, boolean done) {
            uiProgressListener.onUIStart(bytesRead, contentLength, done);
        }

        @Override
        public void progress(UIProgressListener uiProgressListener, long bytesRead, long contentLength, boolean done) {
            uiProgressListener.onUIProgress(bytesRead, contentLength, done);
        }

        @Override
        public void finish(UIProgressListener uiProgressListener, long bytesRead, long contentLength, boolean done) {
            uiProgressListener.onUIFinish(bytesRead, contentLength, done);
        }
    };

    @Override
    public void onProgress(long currentBytes, long contentLength, boolean done) {
        // Each call queues messages in this order: START (first call only), then UPDATE, then
        // FINISH when done. A single write covering the whole body, say 500 of 500 bytes, queues
        // all three.
        if (!isFirst) {
            isFirst = true;
            send(ProgressHandler.START, currentBytes, contentLength, done);
        }
        send(ProgressHandler.UPDATE, currentBytes, contentLength, done);
        if (done) {
            send(ProgressHandler.FINISH, currentBytes, contentLength, done);
        }
    }

    private void send(int what, long currentBytes, long contentLength, boolean done) {
        // Each message gets a new ProgressModel, so a queued message keeps its own counts while
        // later writes go on.
        Message message = Message.obtain(mHandler, what, new ProgressModel(currentBytes, contentLength, done));
        mHandler.sendMessage(message);
    }

    public abstract void onUIProgress(long currentBytes, long contentLength, boolean done);

    public void onUIStart(long currentBytes, long contentLength, boolean done) {
    }

    public void onUIFinish(long currentBytes, long contentLength, boolean done) {
    }
}
