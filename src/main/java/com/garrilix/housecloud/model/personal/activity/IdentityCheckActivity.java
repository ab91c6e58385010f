/*
 * Screen that asks the user to enter their ID card number before going on to another page. It
 * shows a masked real name read from shared preferences and recolours the commit button once text
 * is present. A throttled tap sends a number of 15 or 18 characters to IdentityCheckPresenter. The
 * presenter answers through the IIdentityCheckView callbacks, and identityCheckSuccess routes to
 * toPage and then calls onBackPressed.
 */
package com.garrilix.housecloud.model.personal.activity;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding4.view.RxView;
import com.garrilix.base.base.BaseActivity;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.housecloud.R;
import com.garrilix.housecloud.databinding.AppActivityIdentityCheckBinding;
import com.garrilix.housecloud.model.personal.presenter.IdentityCheckPresenter;
import com.garrilix.housecloud.model.personal.view.IIdentityCheckView;
import com.kongzue.dialog.v3.WaitDialog;
import com.wellerel.library.toast.Toasts;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * @pageName 验证身份的页面
 */
public class IdentityCheckActivity extends BaseActivity<AppActivityIdentityCheckBinding> implements IIdentityCheckView {

    private IdentityCheckPresenter identityCheckPresenter;

    /**
     * Route path opened after a successful check, assigned by the ARouter injector from the
     * intent's "toPage" extra; it is public so that injector can set it directly.
     */
    public String toPage;

    @Override
    public boolean registerEventBus() {
        return false;
    }

    @Override
    public boolean useViewBinding() {
        return false;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.app_activity_identity_check;
    }

    @Override
    protected void initBundleData() {
        // Kept in the field used by the commit click handler and also registered in the base
        // class's presentersList.
        identityCheckPresenter = new IdentityCheckPresenter(this,this);
        presentersList.add(identityCheckPresenter);
    }

    @Override
    protected void initView() {
        initTitleBar(binding.realNameTitleBar);

        // throttleFirst lets only the first tap in each one-second window through, so rapid taps
        // don't send duplicate checks; bindToLifecycle ties the subscription to the activity's
        // lifecycle.
        RxView.clicks(binding.realNameCommit)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        // Only the length is checked here, and only 15 or 18 is accepted; for
                        // example 17 characters, or an empty field, shows the format toast instead
                        // of calling the presenter.
                        if(binding.realIdCardNumber.getText().length() ==15 || binding.realIdCardNumber.getText().length() == 18){
                            identityCheckPresenter.check(binding.realIdCardNumber.getText());
                        }else {
                            showToast("身份证号格式不正确");
                        }
                    }
                });

        openKeyBoard(binding.realIdCardNumber.getEditText());

        binding.realIdCardNumber.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the button's look changes here; it stays clickable when empty, and the
                // length rule in the click handler is what stops empty input.
                if(binding.realIdCardNumber.getText().length() == 0){
                    binding.realNameCommit.setTextColor(ContextCompat.getColor(IdentityCheckActivity.this,R.color.color_main_button_light));
                    binding.realNameCommit.setBackgroundResource(R.drawable.app_drawable_gray_button);
                }else {
                    binding.realNameCommit.setTextColor(ContextCompat.getColor(IdentityCheckActivity.this,R.color.white));
                    binding.realNameCommit.setBackgroundResource(R.drawable.app_drawable_blue_button);
                }
            }
        });
    }

    @Override
    protected void initData() {
        String realName = SPUtil.getString("SP_KEY_REAL_NAME","");
        // Keeps only the last character behind a "**" prefix, so "abc" shows as "**c"; an empty
        // stored name shows just "**".
        String neName = realName.isEmpty() ? "**" : "**"+realName.charAt(realName.length()-1);
        binding.realName.setText(neName);
    }

    @Override
    public void showResult(Object[] result) {

    }

    @Override
    public void showErrorResult(String errorCode, String errorMsg) {

    }

    @Override
    public void showLoading(String showMsg) {
        WaitDialog.show(this,showMsg);
    }

    @Override
    public void closeLoading() {
        WaitDialog.dismiss();
    }

    @Override
    public void showToast(String toastMsg) {
        Toasts.showToast(IdentityCheckActivity.this,toastMsg);
    }

    @Override
    public void identityCheckSuccess() {
        // Opens the target route first, then calls onBackPressed to leave this screen.
        ARouter.getInstance().build(toPage).navigation();
        onBackPressed();
    }
}
