/*
 * An immutable snapshot of an upload's progress, attached to each UIProgressListener message. The
 * final fields keep a queued snapshot from changing after it is sent.
 */
package com.garrilix.network.upload.listener.impl.model;

import java.io.Serializable;

/**
 * 上传进度: bytes written so far, the total, and whether it is done.
 */
public class ProgressModel implements Serializable {

    private final long currentBytes;
    private final long contentLength;
    private final boolean done;

    public ProgressModel(long currentBytes, long contentLength, boolean done) {
        this.currentBytes = currentBytes;
        this.contentLength = contentLength;
        this.done = done;
    }

    public long getCurrentBytes() {
        return currentBytes;
    }

    public long getContentLength() {
        return contentLength;
    }

    public boolean isDone() {
        return done;
    }
}
