/*
 * Runs the phone login screen, where one layout switches between SMS-code login, code entry,
 * password login, phone binding and set-password sections through onViewChange(type). Every click
 * and the code input go to a LoginPresenter, which reports back through the ILoginView and
 * IMessageCodeView callbacks here. Those callbacks change titles, section visibility, the enabled
 * look of the buttons and the resend countdown hint. initView passes loginPresenter as the
 * listener, so the presenters must be created in initBundleData before initView runs. On success,
 * pageFinish broadcasts a refresh and routes to the main page.
 */
package com.garrilix.housecloud.model.login.actvity;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.garrilix.base.base.BaseActivity;
import com.garrilix.base.event.EventMessage;
import com.garrilix.housecloud.R;
import com.garrilix.housecloud.databinding.AppActivityLoginBinding;
import com.garrilix.housecloud.model.login.iface.ILoginView;
import com.garrilix.housecloud.model.login.iface.IMessageCodeView;
import com.garrilix.housecloud.model.login.presenter.LoginPresenter;
import com.garrilix.housecloud.model.login.presenter.MessageCodePresenter;
import com.garrilix.housecloud.model.login.request.LoginRequest;
import com.kongzue.dialog.v3.WaitDialog;
import com.wellerel.library.toast.Toasts;
import com.wellerel.library.utils.Utils;
import com.wellerel.library.webview.WebViewBuilder;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 其他手机号登录页面
 */
@SuppressLint("NonConstantResourceId")
public class LoginPhoneActivity extends BaseActivity<AppActivityLoginBinding> implements IMessageCodeView, ILoginView {
    /**
     * Tag for the debug logs written by onViewChange and onSendMessageClick.
     */
    private static final String TAG = "OtherPhoneLoginActivity";
    /**
     * Request code checked in onRequestPermissionsResult; results for any other code are ignored
     * there.
     */
    private static final int REQUEST_CALL_RECORD_AUDIO = 1;
    private LoginRequest loginRequest = new LoginRequest();
    public String nextPage;
    /**
     * Gets every click and the code input; onViewChange(2) also asks it whether the current input
     * allows password login.
     */
    private LoginPresenter loginPresenter;
    /**
     * Built with this activity as its view and kept in presentersList next to loginPresenter.
     */
    private MessageCodePresenter messageCodePresenter;

    @Override
    protected int getContentViewId() {
        return R.layout.app_activity_login;
    }

    @Override
    protected void initBundleData() {
        // LoginPresenter also gets the binding, so it can read the input fields itself; both
        // presenters are added to presentersList, which BaseActivity holds.
        loginPresenter = new LoginPresenter(this, this, binding);
        messageCodePresenter = new MessageCodePresenter(this, this);
        presentersList.add(loginPresenter);
        presentersList.add(messageCodePresenter);
    }

    @Override
    protected void initView() {
        // All controls share one listener object, so the presenter has to tell them apart by the
        // clicked view.
        binding.loginExit.setOnClickListener(loginPresenter);
        binding.loginWithPasswordConfirm.setOnClickListener(loginPresenter);
        binding.loginWithPasswordChange.setOnClickListener(loginPresenter);
        binding.loginSendMessageButton.setOnClickListener(loginPresenter);
        binding.loginSendMessageHint.setOnClickListener(loginPresenter);
        binding.loginWeChat.setOnClickListener(loginPresenter);
        binding.loginSetPasswordConfirm.setOnClickListener(loginPresenter);
        binding.loginSetPasswordSkip.setOnClickListener(loginPresenter);
        // The code entry field sends its input to the same presenter through a separate input
        // listener.
        binding.loginSendMessageEdit.setOnInputListener(loginPresenter);
        // Character layout of the text: 7 leading characters at 0..6, "《用户协议》" at 7..12, a space
        // at 13, then "《隐私保护指引》" at 14..21, for a total length of 22. The hard-coded span bounds
        // below depend on this.
        String content = "我已阅读并同意" + "《用户协议》" + " " + "《隐私保护指引》";
        SpannableString spanTitle = new SpannableString(content);
        //需要给哪些文字设置点击事件，就设置其起始位置
        // This span covers the last 8 characters (14 to 22), so it only lines up while the second
        // title stays 8 chars long and stays at the end.
        spanTitle.setSpan(new ClickableSpan() {
            // Opens the page in an in-app WebView titled "隐私政策"; both callbacks are empty, so a
            // load failure has no visible effect here.
            @Override
            public void onClick(@NonNull View view) {
                new WebViewBuilder.Builder(LoginPhoneActivity.this)
                        .setTitle("隐私政策")
                        .setCallback(new WebViewBuilder.Callback() {
                            @Override
                            public void success() {

                            }

                            @Override
                            public void failed(String message) {

                            }
                        }).build().openH5("https://agreement.example/#/terms");
            }

            // Link color with no underline, so the span looks like colored text rather than a
            // standard hyperlink.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                //设置文字颜色
                ds.setColor(ds.linkColor);
                // 去掉下划线
                ds.setUnderlineText(false);
            }
        }, spanTitle.length() - 8, spanTitle.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Covers indices 7 to 13 with the end exclusive, which is exactly the 6 characters of
        // "《用户协议》". Its page opens under the title "用户服务协议".
        spanTitle.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                new WebViewBuilder.Builder(LoginPhoneActivity.this)
                        .setTitle("用户服务协议")
                        .setCallback(new WebViewBuilder.Callback() {
                            @Override
                            public void success() {

                            }

                            @Override
                            public void failed(String message) {

                            }
                        }).build().openH5("https://agreement.example/#/protocol");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                //设置文字颜色
                ds.setColor(ds.linkColor);
                // 去掉下划线
                ds.setUnderlineText(false);
            }
        }, 7, 13, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        //设置部份文字颜色
        spanTitle.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Starts at 14 and runs to the end, so it colors the same 8 characters as the first
        // clickable span.
        spanTitle.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 14, spanTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置TextView可点击
        binding.loginWithPasswordAgreement.setText(spanTitle);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans, and
        // neither title would respond.
        binding.loginWithPasswordAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        // Starts in mode 0. That also sets the confirm button's enabled look from whatever phone
        // text the field already holds.
        onViewChange(0);
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean useViewBinding() {
        return true;
    }

    @Override
    public void onCountDownStart(String time) {
        // Makes the hint unclickable so a code can't be requested again during the countdown; for
        // example, a time of "60" shows "60后可重新获取".
        binding.loginSendMessageHint.setText(time + "后可重新获取");
        binding.loginSendMessageHint.setTextColor(ContextCompat.getColor(this, R.color.color_main_text_light));
        binding.loginSendMessageHint.setClickable(false);
    }

    @Override
    public void onCountDownEnd() {
        // Makes the resend hint clickable again and restores the primary color.
        binding.loginSendMessageHint.setText("获取验证码");
        binding.loginSendMessageHint.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        binding.loginSendMessageHint.setClickable(true);
    }

    @Override
    public void onBackPressed() {
        // Finishes directly, so pressing back during code entry or set-password closes the whole
        // screen instead of returning to the phone step.
        finish();
    }

    @Override
    public void onViewChange(int type) {
        Log.d(TAG, "onViewChange: " + type);
        // Each case sets only some of the views, and the rest keep the state from the previous
        // mode. For example, case 2 leaves loginWithPasswordParent and loginSendMessageParent
        // alone, and case 5 only shows the set-password section and hides the third-party row.
        // Type values not listed here change nothing.
        switch (type) {
            case 0:
                binding.loginTitle.setText("短信验证码登录");
                binding.loginSubtitle.setText("未注册手机验证后自动创建账号");
                // The confirm button starts clickable or grayed, depending on whether the current
                // phone text passes Utils.isMobile.
                onSendMessageClick(Utils.isMobile(binding.loginWithPasswordPhone.getText().toString()));
                binding.loginWithPasswordParent.setVisibility(View.VISIBLE);
                binding.loginSendMessageParent.setVisibility(View.GONE);
                binding.loginThirdParent.setVisibility(View.VISIBLE);
                binding.loginWithPasswordPwd.setVisibility(View.GONE);
                binding.loginWithPasswordConfirm.setVisibility(View.VISIBLE);
                binding.loginWithPasswordChange.setVisibility(View.VISIBLE);
                binding.loginWithPasswordConfirm.setText("发送验证码");
                binding.loginWithPasswordChange.setText("密码登录");
                binding.loginThirdParent.setVisibility(View.VISIBLE);
                binding.loginServiceCheck.setVisibility(View.VISIBLE);
                binding.loginWithPasswordAgreement.setVisibility(View.VISIBLE);
                break;
            case 1:
                binding.loginTitle.setText("输入验证码");
                // Shows the trimmed phone number as formatted by Utils.getExpandPhone.
                binding.loginSubtitle.setText("验证码已发送至+86 " + Utils.getExpandPhone(binding.loginWithPasswordPhone.getText().toString().trim()));
                binding.loginWithPasswordParent.setVisibility(View.GONE);
                binding.loginSendMessageParent.setVisibility(View.VISIBLE);
                binding.loginThirdParent.setVisibility(View.GONE);
                binding.loginServiceCheck.setVisibility(View.VISIBLE);
                binding.loginWithPasswordAgreement.setVisibility(View.VISIBLE);
                break;
            case 2:
                binding.loginTitle.setText("登录鲸估，体验更多功能");
                binding.loginSubtitle.setText("密码登录");
                binding.loginWithPasswordConfirm.setText("完成");
                binding.loginWithPasswordChange.setText("短信验证码登录/注册");
                // Restyles the confirm button for password login right away, so switching modes
                // doesn't carry over the send-code state from mode 0.
                onPasswordLoginClick(loginPresenter.isCanPasswordLogin());
                binding.loginWithPasswordPwd.setVisibility(View.VISIBLE);
                binding.loginThirdParent.setVisibility(View.VISIBLE);
                binding.loginServiceCheck.setVisibility(View.VISIBLE);
                binding.loginWithPasswordAgreement.setVisibility(View.VISIBLE);
                break;
            case 3:
                binding.loginWithPasswordParent.setVisibility(View.VISIBLE);
                binding.loginSendMessageParent.setVisibility(View.GONE);
                binding.loginThirdParent.setVisibility(View.GONE);
                binding.loginTitle.setText("绑定手机号");
                binding.loginSubtitle.setText("为了您的安全，请绑定手机号");
                binding.loginWithPasswordPwd.setVisibility(View.GONE);
                // Phone binding hides the switch-to-password button, the service checkbox and the
                // agreement. Its label is still set to "密码登录" below, so it is correct if a later
                // mode shows it again.
                binding.loginWithPasswordChange.setVisibility(View.GONE);
                binding.loginWithPasswordConfirm.setText("发送验证码");
                binding.loginWithPasswordChange.setText("密码登录");
                binding.loginServiceCheck.setVisibility(View.GONE);
                binding.loginWithPasswordAgreement.setVisibility(View.GONE);
                break;
            case 4:
                // Same code-entry section as case 1, except that the agreement, the checkbox and
                // the third-party row are hidden.
                binding.loginServiceCheck.setVisibility(View.GONE);
                binding.loginWithPasswordAgreement.setVisibility(View.GONE);
                binding.loginThirdParent.setVisibility(View.GONE);
                binding.loginTitle.setText("输入验证码");
                binding.loginSubtitle.setText("验证码已发送至+86 " + Utils.getExpandPhone(binding.loginWithPasswordPhone.getText().toString().trim()));
                binding.loginWithPasswordParent.setVisibility(View.GONE);
                binding.loginSendMessageParent.setVisibility(View.VISIBLE);
                binding.loginServiceCheck.setVisibility(View.GONE);
                binding.loginWithPasswordAgreement.setVisibility(View.GONE);
                break;
            case 5:
                binding.loginSetPasswordParent.setVisibility(View.VISIBLE);
                binding.loginThirdParent.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void pageFinish() {
        // Posts true on the "LOGOUT_REFRESH" channel before routing to "/main/mainActivity"; this
        // activity is not finished here.
        LiveEventBus.get("LOGOUT_REFRESH", Boolean.class).post(true);
        //进入主页
        ARouter.getInstance().build("/main/mainActivity").navigation();
    }

    @Override
    public void showResult(Object[] result) {

    }

    @Override
    public void showErrorResult(String message, String methodCode) {

    }

    @Override
    public void onPasswordLoginClick(boolean isCan) {
        // Restyles the same loginWithPasswordConfirm button as onSendMessageClick, so whichever of
        // the two runs last sets its look. Clearing clickable also blocks the presenter's click
        // handling for it.
        if (isCan) {
            binding.loginWithPasswordConfirm.setBackgroundResource(R.drawable.app_drawable_blue_button);
            binding.loginWithPasswordConfirm.setTextColor(ContextCompat.getColor(this, R.color.white));
            binding.loginWithPasswordConfirm.setClickable(true);
            binding.loginWithPasswordConfirm.setFocusable(true);
        } else {
            binding.loginWithPasswordConfirm.setBackgroundResource(R.drawable.app_drawable_gray_button);
            binding.loginWithPasswordConfirm.setTextColor(ContextCompat.getColor(this, R.color.color_main_button_light));
            binding.loginWithPasswordConfirm.setClickable(false);
            binding.loginWithPasswordConfirm.setFocusable(false);
        }
    }

    @Override
    public void onSendMessageClick(boolean isCan) {
        // Same styling rules as onPasswordLoginClick, but driven by the phone-number check in the
        // send-code step.
        Log.d(TAG, "onSendMessageClick: " + isCan);
        if (isCan) {
            binding.loginWithPasswordConfirm.setBackgroundResource(R.drawable.app_drawable_blue_button);
            binding.loginWithPasswordConfirm.setTextColor(ContextCompat.getColor(this, R.color.white));
            binding.loginWithPasswordConfirm.setClickable(true);
            binding.loginWithPasswordConfirm.setFocusable(true);
        } else {
            binding.loginWithPasswordConfirm.setBackgroundResource(R.drawable.app_drawable_gray_button);
            binding.loginWithPasswordConfirm.setTextColor(ContextCompat.getColor(this, R.color.color_main_button_light));
            binding.loginWithPasswordConfirm.setClickable(false);
            binding.loginWithPasswordConfirm.setFocusable(false);
        }
    }

    @Override
    public void onMessageLoginClick(boolean isCan) {
        // Changes the code-login button on the code entry section, not the shared confirm button.
        if (isCan) {
            binding.loginSendMessageButton.setBackgroundResource(R.drawable.app_drawable_blue_button);
            binding.loginSendMessageButton.setTextColor(ContextCompat.getColor(this, R.color.white));
            binding.loginSendMessageButton.setClickable(true);
            binding.loginSendMessageButton.setFocusable(true);
        } else {
            binding.loginSendMessageButton.setBackgroundResource(R.drawable.app_drawable_gray_button);
            binding.loginSendMessageButton.setTextColor(ContextCompat.getColor(this, R.color.color_main_button_light));
            binding.loginSendMessageButton.setClickable(false);
            binding.loginSendMessageButton.setFocusable(false);
        }
    }

    @Override
    public void onSetPasswordClick(boolean isCan) {
        // Enables or grays out the confirm button of the set-password section.
        if (isCan) {
            binding.loginSetPasswordConfirm.setBackgroundResource(R.drawable.app_drawable_blue_button);
            binding.loginSetPasswordConfirm.setTextColor(ContextCompat.getColor(this, R.color.white));
            binding.loginSetPasswordConfirm.setClickable(true);
            binding.loginSetPasswordConfirm.setFocusable(true);
        } else {
            binding.loginSetPasswordConfirm.setBackgroundResource(R.drawable.app_drawable_gray_button);
            binding.loginSetPasswordConfirm.setTextColor(ContextCompat.getColor(this, R.color.color_main_button_light));
            binding.loginSetPasswordConfirm.setClickable(false);
            binding.loginSetPasswordConfirm.setFocusable(false);
        }
    }

    @Override
    public void showLoading(String msg) {
        // Shows a wait dialog with the presenter's message; closeLoading removes it.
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

    /**
     * 执行登录回调方法
     */
    private void doLoginCallMethod() {
        // Posted as sticky, so a subscriber that registers later still receives the last
        // "START_UP_T_LOGIN_PHONE" message. This method is reached only when the permission
        // request with REQUEST_CALL_RECORD_AUDIO is granted.
        EventBus.getDefault().postSticky(new EventMessage("START_UP_T_LOGIN_PHONE"));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results for other request codes fall through without a toast or event.
        if (requestCode == REQUEST_CALL_RECORD_AUDIO) {
            // An empty result array shows the toast, just like a denied result. Only grantResults[0]
            // is checked.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toasts.showToast(this, "请允许录制音频权限后再试");
            } else {
                doLoginCallMethod();
            }
        }
    }

    @Override
    public boolean registerEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EventMessage eventMessage) {
        // Throws NullPointerException if the message has no target. The switch has only a default
        // branch, so every message received here, including the sticky one from doLoginCallMethod,
        // is ignored.
        switch (Objects.requireNonNull(eventMessage.getTarget())) {
            default:
                break;
        }
    }
}
