/*
 * Broadcast receiver that acts only on intents whose INTENT_TYPE is contactWithIM. For those, it
 * parses INTENT_VALUE as a JSON map of strings. When the "your" entry is empty, or when parsing
 * fails, it shows a toast saying the contact gave no contact method. Other types are ignored.
 */
package com.garrilix.housecloud.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.garrilix.base.base.BaseApplication;
import com.wellerel.library.toast.Toasts;
import com.wellerel.library.utils.GsonClient;

import java.util.Map;

public class MainReceiver extends BroadcastReceiver {
    private static final String TAG = "MainReceiver";

    public static final String INTENT_TYPE = "INTENT_TYPE";
    public static final String INTENT_VALUE = "INTENT_VALUE";
    public static final String contactWithIM = "contactWithIM";//联系单与IM外链

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra(INTENT_TYPE);
        // Required before the switch, because a switch on a null String throws
        // NullPointerException.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        switch (type) {
            case contactWithIM:
                String startParam = intent.getStringExtra(INTENT_VALUE);
                try {
                    // Null or malformed JSON lands in the catch below and shows the same toast as
                    // an empty value.
                    Map<String, String> stringStringMap = GsonClient.jsonToMap(startParam);
                    String verifyQRCode = stringStringMap.get("your");
                    String selfRealName = stringStringMap.get("linkmanName");
                    String selfHeadPortrait = stringStringMap.get("avatar");
                    // Fires both when the key is absent and when its value is an empty string.
                    if (TextUtils.isEmpty(verifyQRCode))
                        Toasts.showToast(BaseApplication.getInstance(), "联系人未提供联系方式");
                } catch (Exception e) {
                    e.printStackTrace();
                    Toasts.showToast(BaseApplication.getInstance(), "联系人未提供联系方式");
                }
                break;
            default:
        }
    }
}
