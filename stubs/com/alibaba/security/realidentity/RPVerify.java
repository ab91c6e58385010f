package com.alibaba.security.realidentity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Stand-in for Alibaba Cloud real-person verification (com.alibaba.security.realidentity, not
 * served by any registry here). The real SDK opens its face-check screens for the token and
 * reports the outcome; its face check and Alibaba's service are not in this build, so no check
 * can run and it reports AUDIT_NOT (not verified), later on the main thread as the SDK does.
 * It never reports a pass.
 */
public class RPVerify {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void start(Context context, String verifyToken, final RPEventListener listener) {
        final String code;
        final String msg;
        if (TextUtils.isEmpty(verifyToken)) {
            code = "-10";
            msg = "verify token is empty";
        } else {
            code = "-1";
            msg = "real-person verification is not available in this build";
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFinish(RPResult.AUDIT_NOT, code, msg);
                }
            }
        });
    }
}
