package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK (cn.sharesdk, not served by any registry here): the outcome of a
 * platform action (sign-in, user info, share). Called on the main thread.
 */
public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
