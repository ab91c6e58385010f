package cn.sharesdk.wechat.friends;

import android.content.Context;
import android.content.pm.PackageManager;

import cn.sharesdk.framework.Platform;

import com.mob.MobSDK;

/**
 * Stand-in for ShareSDK's WeChat platform (cn.sharesdk, not served by any registry here). Sign-in
 * and sharing need the WeChat app and the SDK with the app's WeChat keys: without the app it
 * reports the SDK's WechatClientNotExistException, and with it (but no SDK in this build) an
 * error saying WeChat is not available. Nothing ever succeeds.
 */
public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public void showUser(String userId) {
        reportError(ACTION_USER_INFOR, unavailable());
    }

    @Override
    public void share(ShareParams params) {
        reportError(ACTION_SHARE, unavailable());
    }

    protected Throwable unavailable() {
        if (!isClientInstalled()) {
            return new Throwable("WechatClientNotExistException");
        }
        return new Throwable("WeChat is not available in this build: the ShareSDK is not included");
    }

    private static boolean isClientInstalled() {
        Context context = MobSDK.getContext();
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
