/*
 * Handles login checks and phone calls. isLogin reads SPUtil.getBoolean under "SP_KEY_IS_LOGIN"
 * with false as the default, and toLoginPage navigates to the login route through ARouter.
 * callPhone asks first through a call dialog whose positive button shows the number; only that
 * button leads to callPhoneWithOutCheck, which dials at once.
 */
package com.wellerel.library.utils;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrilix.dataprovider.sp.SPUtil;
import com.wellerel.library.dialog.BaseDialog;
import com.wellerel.library.dialog.impl.OnDialogClickListener;

/**
 * 登录状态与拨号
 */
public class PQUtils {

    public static boolean isLogin() {
        return SPUtil.getBoolean("SP_KEY_IS_LOGIN", false);
    }

    public static void toLoginPage(Context context) {
        ARouter.getInstance().build("/app/app_login").navigation(context);
    }

    /**
     * Shows the bottom call dialog with the number; tapping the number dials it.
     */
    public static void callPhone(Context context, String phone) {
        // A null or empty number opens no dialog.
        if (Utils.isNullOrZeroLength(phone)) {
            return;
        }
        new BaseDialog.Builder(context)
                .setCallDialog(true)
                .setPositiveButton(phone, new OnDialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                        callPhoneWithOutCheck(context, phone);
                    }
                })
                .setNegativeButton("取消", new OnDialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build()
                .showDialog();
    }

    /**
     * Dials at once: a direct call with the call permission, the dialer with the number otherwise.
     */
    public static void callPhoneWithOutCheck(Context context, String phone) {
        if (Utils.isNullOrZeroLength(phone)) {
            return;
        }
        // ACTION_CALL needs the CALL_PHONE grant; without it, ACTION_DIAL opens the dialer with
        // the number filled in, which needs no permission.
        boolean canCall = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
        Intent intent = new Intent(canCall ? Intent.ACTION_CALL : Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // NEW_TASK lets a context that is not an Activity start the call screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
