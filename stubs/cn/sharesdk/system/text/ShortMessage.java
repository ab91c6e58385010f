package cn.sharesdk.system.text;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;

import com.mob.MobSDK;

/**
 * Stand-in for ShareSDK's SMS platform (cn.sharesdk, not served by any registry here): opens the
 * phone's SMS app with the text (and title) to send; there is no account to sign in with.
 */
public class ShortMessage extends Platform {

    public static final String NAME = "ShortMessage";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public void showUser(String userId) {
        reportError(ACTION_USER_INFOR, new Throwable("ShortMessage has no user"));
    }

    @Override
    public void share(ShareParams params) {
        Context context = MobSDK.getContext();
        String body = params.getText();
        if (!TextUtils.isEmpty(params.getTitle())) {
            body = TextUtils.isEmpty(body) ? params.getTitle() : params.getTitle() + " " + body;
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", body);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (context == null) {
            reportError(ACTION_SHARE, new Throwable("No context"));
            return;
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            reportError(ACTION_SHARE, new Throwable("No SMS app"));
            return;
        }
        reportComplete(ACTION_SHARE);
    }
}
