/*
 * Binds a phone number to a pending login. A LoginRequest arrives as a sticky EventBus event, or
 * from saved state after recreation. The user asks for an SMS code through MessageCodePresenter,
 * which reports a countdown back through onCountDownStart and onCountDownEnd. On submit, the phone
 * and code are written into that LoginRequest and passed to LoginPresenter. A successful LoginBiz
 * result comes back in showResult, which saves the login flag and token, opens the main page and
 * closes this screen. The event or restored state must supply loginRequest before the bind button
 * is pressed, since submit writes into it.
 */
package com.garrilix.housecloud.model.login.actvity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrilix.base.base.BaseActivity;
import com.garrilix.base.event.EventMessage;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.housecloud.R;
import com.garrilix.housecloud.databinding.AppActivityBindingBinding;
import com.garrilix.housecloud.model.login.biz.LoginBiz;
import com.garrilix.housecloud.model.login.iface.ILoginView;
import com.garrilix.housecloud.model.login.iface.IMessageCodeView;
import com.garrilix.housecloud.model.login.presenter.LoginPresenter;
import com.garrilix.housecloud.model.login.presenter.MessageCodePresenter;
import com.garrilix.housecloud.model.login.request.LoginRequest;
import com.garrilix.housecloud.model.login.response.LoginResponse;
import com.kongzue.dialog.v3.WaitDialog;
import com.wellerel.library.toast.Toasts;
import com.wellerel.library.utils.Utils;
import com.wellerel.library.webview.WebViewBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindingActivity extends BaseActivity<AppActivityBindingBinding> implements ILoginView, IMessageCodeView {
    private static final String TAG = "BindingActivity";
    /**
     * Filled from the inputs only when the bind button is pressed, and then copied into
     * loginRequest.
     */
    private String bindingPhone = "";
    private String bindingSMSCode = "";
    private MessageCodePresenter messageCodePresenter;
    private LoginPresenter loginPresenter;
    /**
     * Set only by onEvent or onRestoreInstanceState; the submit path writes phone and code into
     * this object.
     */
    private LoginRequest loginRequest;

    /**
     * Also called after a successful login to close the screen once the main page has been opened.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean useViewBinding() {
        return true;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.app_activity_binding;
    }

    @Override
    protected void initBundleData() {
        // This activity acts as both view callbacks, so presenter results come back into the
        // ILoginView and IMessageCodeView methods below.
        messageCodePresenter = new MessageCodePresenter(this, this);
        loginPresenter = new LoginPresenter(this, this, null);
    }

    @Override
    public void pageFinish() {

    }

    @Override
    protected void initView() {
        binding.activityBindingBack.setOnClickListener(onClickListener);
        binding.activityBindingGetVerifycode.setOnClickListener(onClickListener);
        binding.activityBindingButton.setOnClickListener(onClickListener);
        // phoneWatch recolours the get-code button while the number is typed; it does not block
        // the button.
        binding.activityBindingPhoneEdittext.addTextChangedListener(phoneWatch);

        //设置协议
        SpannableString agreementBuilder = new SpannableString("登录注册代表同意" + "示例隐私政策" + "丶" + "示例用户服务协议");
        // Covers characters 8 to 14, which is exactly the privacy-policy title.
        agreementBuilder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                //去除链接的下划线
                ds.setColor(ds.linkColor);
                // Uses the link colour but no underline, so the span looks like coloured text.
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                // 隐私政策
                new WebViewBuilder.Builder(BindingActivity.this)
                        .setTitle("隐私政策")
                        .setCallback(new WebViewBuilder.Callback() {
                            @Override
                            public void success() {

                            }

                            @Override
                            public void failed(String msg) {

                            }
                        })
                        .build()
                        .openH5("https://h5.example/#/terms");
            }
        }, 8, 14, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Starts at length minus 8, which is 23 - 8 = 15, so it covers only the 8-character
        // service-agreement title.
        agreementBuilder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                //去除链接的下划线
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                // 用户协议
                new WebViewBuilder.Builder(BindingActivity.this)
                        .setTitle("用户服务协议")
                        .setCallback(new WebViewBuilder.Callback() {
                            @Override
                            public void success() {

                            }

                            @Override
                            public void failed(String msg) {

                            }
                        })
                        .build()
                        .openH5("https://h5.example/#/protocol");

            }
        }, agreementBuilder.length() - 8, agreementBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Colours the same ranges as the clickable spans (8 to 14 and 15 to the end), so the
        // separator at 14 keeps the normal colour.
        agreementBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 8, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 15, agreementBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.activityOtherPhonePrivacyAgreement.setText(agreementBuilder);
        // Without LinkMovementMethod the TextView would not send taps to the ClickableSpan onClick
        // handlers.
        binding.activityOtherPhonePrivacyAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tells the three buttons apart by comparing view ids against the bound views.
            if (v.getId() == binding.activityBindingBack.getId()) {
                onBackPressed();
            } else if (v.getId() == binding.activityBindingGetVerifycode.getId()) {
                String phone = binding.activityBindingPhoneEdittext.getText().toString().trim();
                // The number is trimmed and checked with Utils.isMobile before any SMS request; an
                // invalid number only shows a toast.
                if (Utils.isMobile(phone)) {
                    messageCodePresenter.sendSmsCode(phone, null);
                } else {
                    Toasts.showToast(BindingActivity.this, "您输入的手机号码格式不正确");
                }
            } else if (v.getId() == binding.activityBindingButton.getId()) {
                bindingPhone = binding.activityBindingPhoneEdittext.getText().toString().trim();
                bindingSMSCode = binding.activityBindingVerifyCode.getText().toString().trim();
                if (Utils.isMobile(bindingPhone)) {
                    // Only a minimum length is checked: three characters are rejected, and four or
                    // more go through.
                    if (bindingSMSCode.length() < 4) {
                        showToast("请输入4位验证码");
                    } else {
                        // Login is sent only when the agreement checkbox is ticked; otherwise the
                        // user is reminded to accept it.
                        if (binding.activityOtherPhonePrivacyAgreementCheckbox.isChecked()) {
                            loginRequest.setPhone(bindingPhone);
                            loginRequest.setSmsCode(bindingSMSCode);
                            loginPresenter.login(loginRequest);
                        } else {
                            showToast("请先阅读并同意隐私政策和隐私协议");
                        }
                    }
                } else {
                    showToast("您输入的手机号码格式不正确");
                }
            }
        }
    };

    private final TextWatcher phoneWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            //手机号格式正确时高亮获取验证码
            if (Utils.isMobile(s.toString())) {
                binding.activityBindingGetVerifycode.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                binding.activityBindingGetVerifycode.setTextColor(Color.parseColor("#BDBDBD"));
            }
        }
    };

    @Override
    protected void initData() {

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
        // Uses the application context, so the toast does not hold a reference to this activity.
        Toasts.showToast(this.getApplicationContext(), msg);
    }

    @Override
    public void showResult(Object[] values) {
        // values[0] carries the class name of the business object that answered, and only a
        // LoginBiz result is handled here.
        String classname = (String) values[0];
        if (classname.equals(LoginBiz.class.getName())) {
            LoginResponse loginResponse = (LoginResponse) values[1];
            // Marks the user as logged in and saves the access token from the LoginResponse under
            // fixed preference keys.
            SPUtil.putData("SP_KEY_IS_LOGIN", true);
            SPUtil.putData("SP_KEY_TOKEN", loginResponse.getAccess_token());
            //进入主页面
            ARouter.getInstance().build("/main/mainActivity").navigation();
            // Runs after the navigation request, so this binding screen finishes as the main page
            // opens.
            onBackPressed();
        }
    }

    @Override
    public boolean registerEventBus() {
        return true;
    }

    @Override
    public void onPasswordLoginClick(boolean isHide) {

    }

    @Override
    public void onMessageLoginClick(boolean isHide) {

    }

    @Override
    public void onSetPasswordClick(boolean isHide) {

    }

    @Override
    public void onSendMessageClick(boolean isHide) {

    }

    @Override
    public void showErrorResult(String href, String msg) {

    }

    @Override
    public void onCountDownStart(String msg) {
        // Shows the countdown text supplied by the presenter on the get-code button.
        binding.activityBindingGetVerifycode.setText(msg);
        binding.activityBindingGetVerifycode.setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    @Override
    public void onCountDownEnd() {
        // Resets the button label once the countdown finishes, so a new code can be requested.
        binding.activityBindingGetVerifycode.setText("获取验证码");
        binding.activityBindingGetVerifycode.setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    @Override
    public void onViewChange(int type) {

    }

    /**
     * The sticky request is removed once read, so a recreated screen takes it from its saved
     * state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("loginRequest", loginRequest);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Brings back the request saved in onSaveInstanceState, because the sticky event has
        // already been consumed.
        loginRequest = (LoginRequest) savedInstanceState.getSerializable("loginRequest");
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EventMessage eventMessage) {
        // Only events with this target string are taken; any other target is left alone.
        if (eventMessage.getTarget().equals("start.up.activity.account.binding")) {
            // Removing the sticky event stops it from being delivered again to a later subscriber.
            EventBus.getDefault().removeStickyEvent(eventMessage);
            loginRequest = (LoginRequest) eventMessage.getValue();
        }
    }
}
