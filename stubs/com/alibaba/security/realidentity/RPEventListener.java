package com.alibaba.security.realidentity;

/**
 * Stand-in for Alibaba Cloud real-person verification (com.alibaba.security.realidentity, not
 * served by any registry here): hears how a verification ended.
 */
public abstract class RPEventListener {

    /**
     * @param code the SDK's result code
     * @param msg  a readable reason
     */
    public abstract void onFinish(RPResult result, String code, String msg);
}
