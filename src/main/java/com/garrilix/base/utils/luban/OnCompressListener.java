package com.garrilix.base.utils.luban;

import java.io.File;

/**
 * Progress of one image's compression.
 */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
