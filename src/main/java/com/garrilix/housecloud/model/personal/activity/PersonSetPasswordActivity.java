/*
 * Screen for setting a new password that is typed twice. Two text watchers restyle the confirm
 * button and switch whether it is clickable, based on both fields holding at least six characters.
 * The click handler repeats that length rule and compares the two entries. When they match, it
 * passes the MD5 digest of each to ChangePasswordPresenter. The presenter answers through the
 * IChangePhoneView callbacks, and changeSuccess leaves via onBackPressed.
 */
package com.garrilix.housecloud.model.personal.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.garrilix.base.base.BaseActivity;
import com.garrilix.housecloud.R;
import com.garrilix.housecloud.databinding.AppActivitySetPasswordBinding;
import com.garrilix.housecloud.model.personal.presenter.ChangePasswordPresenter;
import com.garrilix.housecloud.model.personal.view.IChangePhoneView;
import com.kongzue.dialog.v3.WaitDialog;
import com.wellerel.library.toast.Toasts;
import com.wellerel.library.utils.Utils;

public class PersonSetPasswordActivity extends BaseActivity<AppActivitySetPasswordBinding> implements IChangePhoneView{

    /**
     * Attached to the first field but reads both fields, so editing either one re-evaluates the
     * same rule; for example lengths 6 and 5 give a gray, non-clickable button, while 6 and 6 give
     * a blue, clickable one.
     */
    private TextWatcher pwdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if(binding.activityPasswordOne.getText().toString().length() >= 6 && binding.activityPasswordTwo.getText().toString().length() >=6){
                binding.activityChangeSmsConfirm.setBackgroundResource(R.drawable.app_drawable_blue_button);
                binding.activityChangeSmsConfirm.setTextColor(ContextCompat.getColor(PersonSetPasswordActivity.this,R.color.white));
                // Watchers run only after a text change, so before the first edit the button's
                // clickable state comes from the layout, not from this code.
                binding.activityChangeSmsConfirm.setClickable(true);
                binding.activityChangeSmsConfirm.setFocusable(true);
            }else {
                binding.activityChangeSmsConfirm.setBackgroundResource(R.drawable.app_drawable_gray_button);
                binding.activityChangeSmsConfirm.setTextColor(ContextCompat.getColor(PersonSetPasswordActivity.this,R.color.color_main_text_light));
                binding.activityChangeSmsConfirm.setClickable(false);
                binding.activityChangeSmsConfirm.setFocusable(false);
            }
        }
    };

    /**
     * Attached to the second field and applies the same rule as pwdWatcher; a change to the rule
     * must be made in both watchers or the button state will depend on which field was edited
     * last.
     */
    private TextWatcher pwd1Watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            if(binding.activityPasswordOne.getText().toString().length() >= 6 && binding.activityPasswordTwo.getText().toString().length() >=6){
                binding.activityChangeSmsConfirm.setBackgroundResource(R.drawable.app_drawable_blue_button);
                binding.activityChangeSmsConfirm.setTextColor(ContextCompat.getColor(PersonSetPasswordActivity.this,R.color.white));
                binding.activityChangeSmsConfirm.setClickable(true);
                binding.activityChangeSmsConfirm.setFocusable(true);
            }else {
                binding.activityChangeSmsConfirm.setBackgroundResource(R.drawable.app_drawable_gray_button);
                binding.activityChangeSmsConfirm.setTextColor(ContextCompat.getColor(PersonSetPasswordActivity.this,R.color.color_main_text_light));
                binding.activityChangeSmsConfirm.setClickable(false);
                binding.activityChangeSmsConfirm.setFocusable(false);
            }
        }
    };

    /**
     * Created in initBundleData and used by the confirm click handler to submit the new password.
     */
    private ChangePasswordPresenter changePasswordPresenter;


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
        return R.layout.app_activity_set_password;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initBundleData() {
        // Stored in the field read by the click handler and also registered in the base class's
        // presentersList.
        changePasswordPresenter = new ChangePasswordPresenter(this,this);
        presentersList.add(changePasswordPresenter);
    }

    @Override
    protected void initView() {

        initTitleBar(binding.activitySetPasswordTitleBar);

        binding.activityPasswordOne.addTextChangedListener(pwdWatcher);
        binding.activityPasswordTwo.addTextChangedListener(pwd1Watcher);

        binding.activityChangeSmsConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The length rule is repeated because the button's initial clickable state isn't
                // set by the watchers; a short entry returns silently, with no toast.
                if(binding.activityPasswordOne.getText().toString().length() < 6) return;
                if(binding.activityPasswordTwo.getText().toString().length() < 6) return;
                // Only equal entries are submitted, so both arguments are digests of the same
                // text; for example "123456" typed twice produces two identical MD5 strings.
                if(binding.activityPasswordOne.getText().toString().equals(binding.activityPasswordTwo.getText().toString())){
                    changePasswordPresenter.changePassword(Utils.getMD5(binding.activityPasswordOne.getText().toString()),Utils.getMD5(binding.activityPasswordTwo.getText().toString()));
                }else {
                    showToast("两次输入的密码不一致");
                }
            }
        });

        // Focuses the first password field and raises the keyboard so the user can type straight
        // away.
        openKeyBoard(binding.activityPasswordOne);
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
        Toasts.showToast(PersonSetPasswordActivity.this,toastMsg);
    }

    /**
     * Leaves the screen once the presenter reports the password change succeeded.
     */
    @Override
    public void changeSuccess() {
        onBackPressed();
    }
}
