/*
 * Launch screen that checks five runtime permissions through EasyPermissions and then routes to
 * the main page through ARouter. If the permissions are refused and the user declines again in the
 * dialog, it still routes there. onCreate runs the permission check before reading the launch
 * Intent, and finish() does not stop onCreate, so deep-link data is still parsed after navigation
 * starts. Query parameters from a launching URI are packed into a sticky EventBus event, so a
 * screen that subscribes later can still read them.
 */
package com.garrilix.housecloud.model.welcome;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrilix.base.event.EventMessage;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.housecloud.R;
import com.garrilix.main.enums.H5PageValueBean;
import com.wellerel.library.dialog.BaseDialog;
import com.wellerel.library.dialog.impl.OnDialogClickListener;
import com.wellerel.library.utils.GsonClient;
import com.wellerel.library.utils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class WelcomeActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    private static final String TAG = "WelcomeActivity";
    // 所有权限
    private static final String[] ALL_PERMISSION = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    /**
     * One request code ties the annotation on locationAndContactsTask to both requestPermissions
     * calls. All three must match, or EasyPermissions will not re-run the task after a grant.
     */
    private static final int RC_LOCATION_CONTACTS_PERM = 124;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginIM(SPUtil.getString("sp.key.im.account", ""), SPUtil.getString("sp.key.im.password", ""));
        locationAndContactsTask();
        try {
            getInfoFromH5();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 检测是否含有权限
     */
    private boolean hasLocationAndContactsPermissions() {
        // True only when every entry in ALL_PERMISSION is granted; one missing permission is
        // enough to trigger a request.
        return EasyPermissions.hasPermissions(this, ALL_PERMISSION);
    }

    /**
     * 请求权限
     */
    @AfterPermissionGranted(RC_LOCATION_CONTACTS_PERM)
    public void locationAndContactsTask() {
        if (hasLocationAndContactsPermissions()) {
            //有权限 进入主页
            ARouter.getInstance().build("/main/mainActivity").navigation();
            // Closing the welcome screen keeps it off the back stack behind the main page.
            finish();
        } else {
            //没权限 申请权限。
            EasyPermissions.requestPermissions(this, "小鲸灵正在请求用户权限，请不要拒绝哦", RC_LOCATION_CONTACTS_PERM, ALL_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding the raw result lets EasyPermissions dispatch to onPermissionsGranted,
        // onPermissionsDenied or the annotated task.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 设置回调
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // 权限不被允许 弹窗提示，引导用户继续授权
        new BaseDialog.Builder(this)
                .setTitle("鲸估提示您")
                .setMessage("鲸估不会侵犯您的个人隐私，这些权限是鲸估正常运行的必要权限")
                .setPositiveButton("继续授权", getResources().getColor(R.color.color_main_text_light), new OnDialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        // 重新请求权限
                        EasyPermissions.requestPermissions(WelcomeActivity.this, "鲸估正在请求系统权限，请不要拒绝哦", RC_LOCATION_CONTACTS_PERM, ALL_PERMISSION);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("拒绝授权", getResources().getColor(R.color.colorPrimary), new OnDialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                        // The app continues without the permissions; only the dialog is dismissed
                        // first.
                        ARouter.getInstance().build("/main/mainActivity").navigation();
                        finish();
                    }
                })
                .build()
                .showDialog();
    }

    @Override
    public void onRationaleAccepted(int requestCode) {

    }

    @Override
    public void onRationaleDenied(int requestCode) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void LoginIM(String account, String password) {
        if (!account.equals("") && password.equals("")) {
        }
    }

    /**
     * 从H5获取并解析数据
     */
    private void getInfoFromH5() throws UnsupportedEncodingException {
        Intent intent = getIntent();
        Uri data = intent.getData();
        LogUtils.d(TAG, "getInfoFromH5: " + data);
        if (data != null) {
            // String concatenation turns a missing parameter into the four-character text "null",
            // never a Java null. Consumers of the event therefore see "null" rather than an absent
            // value.
            String pageValue = "" + data.getQueryParameter("page");
            String tokenValue = "" + data.getQueryParameter("token");
            String nameValue = "" + data.getQueryParameter("name");

            //getQueryParameter 返回的值已按 UTF-8 解码
            String page = pageValue;
            String token = tokenValue;
            String name = nameValue;
            H5PageValueBean h5PageValueBean = new H5PageValueBean(page, token, name);
            // Posted as sticky, because the main activity may not yet be subscribed when this runs
            // right after navigation.
            EventBus.getDefault().postSticky(new EventMessage("START_UP_HOME_PAGE",
                    GsonClient.toJson(h5PageValueBean)));
        }
    }
}
