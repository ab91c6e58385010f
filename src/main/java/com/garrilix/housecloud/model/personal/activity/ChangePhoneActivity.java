/*
 * Changes the account phone number. The user enters a new number, requests a code and confirms.
 * Two text watchers restyle the send and confirm buttons as the input becomes valid. The confirm
 * click repeats the same checks before calling ChangePhonePresenter, and MessageCodePresenter
 * drives the countdown on the send button. On changeSuccess the new number replaces the saved
 * login phone and the screen closes.
 */
package com.garrilix.housecloud.model.personal.activity;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.core.content.ContextCompat;

import com.jakewharton.rxbinding4.view.RxView;
import com.garrilix.base.base.BaseActivity;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.housecloud.R;
import com.garrilix.housecloud.databinding.AppActivityChangePhoneBinding;
import com.garrilix.housecloud.model.login.iface.IMessageCodeView;
import com.garrilix.housecloud.model.login.presenter.MessageCodePresenter;
import com.garrilix.housecloud.model.personal.presenter.ChangePhonePresenter;
import com.garrilix.housecloud.model.personal.view.IChangePhoneView;
import com.kongzue.dialog.v3.WaitDialog;
import com.wellerel.library.toast.Toasts;
import com.wellerel.library.utils.Utils;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class ChangePhoneActivity extends BaseActivity<AppActivityChangePhoneBinding> implements IChangePhoneView, IMessageCodeView {

    private static final String TAG = "ChangePhoneActivity";
    private ChangePhonePresenter changePhonePresenter;
    private MessageCodePresenter messageCodePresenter;
    private boolean canChange = false;

    @Override
    protected int getContentViewId() {
        return R.layout.app_activity_change_phone;
    }

    @Override
    protected void initBundleData() {
        // Both presenters take this activity as their view and are added to the base activity's
        // presentersList.
        changePhonePresenter = new ChangePhonePresenter(this, this);
        messageCodePresenter = new MessageCodePresenter(this, this);
        presentersList.add(changePhonePresenter);
        presentersList.add(messageCodePresenter);
    }

    @Override
    protected void initView() {
        initTitleBar(binding.activityChangePhoneTitleBar);
        binding.activityChangeSmsPhone.addTextChangedListener(phoneWatcher);
        binding.activityChangeSmsCode.addTextChangedListener(codeWatcher);
        // Clicks within one second of the last one are dropped, and the subscription ends with the
        // lifecycle.
        RxView.clicks(binding.activityChangeSmsConfirm)
        .throttleFirst(1, TimeUnit.SECONDS)
        .compose(bindToLifecycle())
        .subscribe(unit -> {
            // Invalid input returns silently here. The gray button styling is the only hint,
            // whereas the send button shows a toast.
            if(!Utils.isMobile(binding.activityChangeSmsPhone.getText().toString())) return;
            // The code needs at least 6 characters. For example, "12345" is rejected and "123456"
            // passes.
            if(binding.activityChangeSmsCode.getText().toString().length() < 6) return;
            changePhonePresenter.changePhone(binding.activityChangeSmsPhone.getText().toString(), binding.activityChangeSmsCode.getText().toString());
        });
        RxView.clicks(binding.activityChangeSmsSend)
        .throttleFirst(1, TimeUnit.SECONDS)
        .compose(bindToLifecycle())
        .subscribe(unit -> {
            if(!Utils.isMobile(binding.activityChangeSmsPhone.getText().toString())){
                showToast("请输入正确的手机号");
                return;
            }
            // Requests a code of the change-phone type for the number currently typed, not the
            // saved one.
            messageCodePresenter.sendSmsCode(binding.activityChangeSmsPhone.getText().toString(), "SMS_CODE_CHANGE_PHONE");
        });
        // Opens the keyboard on the phone field so the user can type the new number right away.
        openKeyBoard(binding.activityChangeSmsPhone);
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean useViewBinding() {
        return false;
    }

    @Override
    public boolean registerEventBus() {
        return false;
    }

    @Override
    public void showResult(Object[] object) {
    }

    @Override
    public void showLoading(String msg) {
        WaitDialog.show(this, msg);
    }

    @Override
    public void closeLoading() {
        WaitDialog.dismiss();
    }

    @Override
    public void showToast(String msg) {
        Toasts.showToast(this, msg);
    }

    @Override
    public void showErrorResult(String code, String msg) {
        
    }

    /**
     * Runs on phone edits. It has to restyle both buttons because the confirm state depends on the
     * phone and the code together.
     */
    private TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Confirm turns blue only when Utils.isMobile accepts the phone and the code has 6 or
            // more characters. Otherwise it returns to the gray style.
            if(Utils.isMobile(binding.activityChangeSmsPhone.getText().toString())
            && binding.activityChangeSmsCode.getText().toString().length() >= 6){
                binding.activityChangeSmsConfirm.setBackgroundResource(R.drawable.app_drawable_blue_button);
                binding.activityChangeSmsConfirm.setTextColor(ContextCompat.getColor(ChangePhoneActivity.this, R.color.white));
            }else{
                binding.activityChangeSmsConfirm.setBackgroundResource(R.drawable.app_drawable_gray_button);
                binding.activityChangeSmsConfirm.setTextColor(ContextCompat.getColor(ChangePhoneActivity.this, R.color.color_main_text_light));
            }

            // The send button's color follows phone validity alone.
            if(Utils.isMobile(binding.activityChangeSmsPhone.getText().toString())){
                binding.activityChangeSmsSend.setTextColor(ContextCompat.getColor(ChangePhoneActivity.this, R.color.colorPrimary));
            }else{
                binding.activityChangeSmsSend.setTextColor(ContextCompat.getColor(ChangePhoneActivity.this, R.color.color_main_text_light));
            }

        }
    };

    /**
     * A code edit can only change the confirm button, since the send button depends only on the
     * phone.
     */
    private TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if(Utils.isMobile(binding.activityChangeSmsPhone.getText().toString())
                    && binding.activityChangeSmsCode.getText().toString().length() >= 6){
                binding.activityChangeSmsConfirm.setBackgroundResource(R.drawable.app_drawable_blue_button);
                binding.activityChangeSmsConfirm.setTextColor(ContextCompat.getColor(ChangePhoneActivity.this, R.color.white));
            }else{
                binding.activityChangeSmsConfirm.setBackgroundResource(R.drawable.app_drawable_gray_button);
                binding.activityChangeSmsConfirm.setTextColor(ContextCompat.getColor(ChangePhoneActivity.this, R.color.color_main_text_light));
            }
        }
    };

    @Override
    public void onCountDownStart(String seconds) {
        // Only the label and color change here. This class keeps no countdown flag, so the send
        // click still goes through its phone check during the countdown.
        binding.activityChangeSmsSend.setText(seconds + "后重新获取");
        binding.activityChangeSmsSend.setTextColor(ContextCompat.getColor(this, R.color.color_main_text_light));
    }

    @Override
    public void onCountDownEnd() {
        // Restores the send label in the primary color. It stays primary even if the phone field
        // is now invalid, until the next phone edit restyles it.
        binding.activityChangeSmsSend.setText("获取验证码");
        binding.activityChangeSmsSend.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
    }

    @Override
    public void changeSuccess() {
        // Saves the typed number under the same preference key that BindingSMSCodeActivity reads
        // its phone from, so later security checks use the new number.
        SPUtil.putData("sp.key.login.phone", binding.activityChangeSmsPhone.getText().toString());
        onBackPressed();
    }
}
