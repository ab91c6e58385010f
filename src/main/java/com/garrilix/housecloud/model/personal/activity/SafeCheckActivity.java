/*
 * Lets the user pick how to verify their identity before a protected page opens. toPage arrives as
 * the toPage extra through the @Autowired injector and is passed on unchanged to either the
 * SMS-code page or the identity-check page. Each choice navigates first and then calls
 * onBackPressed.
 */
package com.garrilix.housecloud.model.personal.activity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding4.view.RxView;
import com.garrilix.base.base.BaseActivity;
import com.garrilix.base.impl.IBaseView;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.housecloud.R;
import com.garrilix.housecloud.databinding.ActivityCheckAccountSafeBinding;
import com.garrilix.housecloud.model.personal.presenter.AccountSafePresenter;
import com.kongzue.dialog.v3.WaitDialog;
import com.wellerel.library.toast.Toasts;
import com.wellerel.library.utils.Utils;

import java.util.concurrent.TimeUnit;

/**
 * 账户安全
 */
public class SafeCheckActivity extends BaseActivity<ActivityCheckAccountSafeBinding> implements IBaseView {
    private AccountSafePresenter presenter;

    /**
     * Must not be private, because the injector in this package assigns the field directly.
     */
    @Autowired
    public String toPage;

    @Override
    public boolean useViewBinding() {
        return true;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_check_account_safe;
    }

    @Override
    protected void initBundleData() {
        presenter = new AccountSafePresenter(this, this);
        presentersList.add(presenter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initTitleBar(binding
                .checkAccountTitleBar);


        binding
                .checkAccountPhone.setText("+86 " + Utils.getEncryptionPhoneNumber(SPUtil.getString("sp.key.login.phone", "")));

        // throttleFirst drops taps within one second of the last accepted tap, so one quick double
        // press cannot open the SMS page twice; the subscription is composed with bindToLifecycle.
        RxView.clicks(binding
                .checkAccountSendMessage).throttleFirst(1, TimeUnit.SECONDS).compose(bindToLifecycle()).subscribe(unit -> {

            //短信验证码校验
            ARouter.getInstance()
                    .build("/app/APP_INPUT_SMS_CODE")
                    .withString("toPage", toPage)
                    .navigation();
            onBackPressed();

        });

        RxView.clicks(binding
                .checkAccountIdentityInfo).throttleFirst(1, TimeUnit.SECONDS).compose(bindToLifecycle()).subscribe(unit -> {

            //已实名才可通过身份信息校验
            if (SPUtil.getBoolean("SP_KEY_IS_REAL_NAME", false)) {
                // The identity check needs the stored real-name flag; without it the user gets a
                // toast and stays here, where the SMS option remains.
                ARouter.getInstance()
                        .build("/app/APP_IDENTITY_CHECK")
                        .withString("toPage", toPage)
                        .navigation();
                onBackPressed();
            } else {
                showToast("尚未实名认证");
            }

        });

    }

    @Override
    public boolean registerEventBus() {
        return false;
    }

    @Override
    public void showLoading(String content) {
        WaitDialog.show(this, content);
    }

    @Override
    public void closeLoading() {
        WaitDialog.dismiss();
    }

    @Override
    public void showToast(String content) {
        Toasts.showToast(getApplicationContext(), content);
    }

    @Override
    public void showResult(Object[] result) {
        String data = (String) result[0];

    }

    @Override
    public void showErrorResult(String code, String msg) {

    }

}
