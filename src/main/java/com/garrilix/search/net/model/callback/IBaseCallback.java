/*
 * Error channel shared by every request callback, receiving a message string.
 */
package com.garrilix.search.net.model.callback;

public interface IBaseCallback {

    void onError(String message);
}
