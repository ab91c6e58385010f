/*
 * Runs a security-check SMS step for the saved login phone. It sends a code as soon as data loads,
 * then lets the user resend or confirm. MessageCodePresenter reports countdown ticks and results
 * back through IMessageCodeView, and the onMessageSend flag blocks resends while a countdown is
 * running. When the presenter reports a passed check, the screen routes to toPage with the code,
 * phone and code type, posts a START_TIMER event and closes.
 */
package com.garrilix.housecloud.model.personal.activity;

import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding4.view.RxView;
import com.garrilix.base.base.BaseActivity;
import com.garrilix.base.event.EventMessage;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.housecloud.R;
import com.garrilix.housecloud.databinding.AppActivityBindingSmsCodeBinding;
import com.garrilix.housecloud.model.login.biz.MessageCodeCheckBiz;
import com.garrilix.housecloud.model.login.iface.IMessageCodeView;
import com.garrilix.housecloud.model.login.presenter.MessageCodePresenter;
import com.kongzue.dialog.v3.WaitDialog;
import com.wellerel.library.toast.Toasts;
import com.wellerel.library.utils.Utils;
import com.wynsbin.vciv.VerificationCodeInputView;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

public class BindingSMSCodeActivity extends BaseActivity<AppActivityBindingSmsCodeBinding> implements
        IMessageCodeView, VerificationCodeInputView.OnInputListener {

    private MessageCodePresenter messageCodePresenter;//短信验证码

    /**
     * Set to true by onCountDownStart and to false by onCountDownEnd. While it is true, the resend
     * button only shows a wait toast.
     */
    private boolean onMessageSend = false;//是否发送验证码
    /**
     * Becomes true only when the input view reports a full code through onComplete. Any later
     * input resets it to false.
     */
    private boolean canGoNext = false;//是否可以确定
    //短信验证码
    private String smsCode;
    //手机号
    public String phoneNumber;
    //手机验证码类型
    private String smsCodeType;

    public String toPage;

    @Override
    protected int getContentViewId() {
        return R.layout.app_activity_binding_sms_code;
    }

    @Override
    protected void initBundleData() {
        // The presenter takes this activity as its view and is added to the base activity's
        // presentersList.
        messageCodePresenter = new MessageCodePresenter(BindingSMSCodeActivity.this, this);
        presentersList.add(messageCodePresenter);
    }

    @Override
    protected void initView() {
        initTitleBar(binding.activitySmsCodeTitleBar);
        binding.activitySmsCode.setOnInputListener(this);
        registerClick();
    }

    @Override
    protected void initData() {
        // Reads the phone from shared preferences, with an empty string when nothing is stored.
        phoneNumber = SPUtil.getString("sp.key.login.phone", "");
        // The subtitle shows the masked form of the same stored phone.
        binding.activitySmsCodeSubtitle.setText("已发送验证码至 +86 " + Utils.getEncryptionPhoneNumber(SPUtil.getString("sp.key.login.phone", "")));
        // A code is sent every time initData runs, so opening the screen always triggers one.
        sendMessage();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);//弹出软键盘
    }

    @Override
    public boolean useViewBinding() {
        return false;
    }

    @Override
    public boolean registerEventBus() {
        return false;
    }

    /**
     * Both buttons drop further clicks for one second after a click, and their subscriptions are
     * tied to the activity lifecycle.
     */
    private void registerClick() {
        //重新发送验证码
        RxView.clicks(binding.loginSendMessage)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        if (onMessageSend) {
                            showToast("短信验证码已经发送，请耐心等待");
                        } else {
                            //发送短信验证码
                            messageCodePresenter.sendSmsCode(phoneNumber, smsCodeType);
                        }
                    }
                });

        RxView.clicks(binding.loginSendMessageConfirm)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        if (canGoNext) {
                            //下一步，判断验证码是否正确
                            messageCodePresenter.checkSMSCode(phoneNumber, smsCode, smsCodeType);
                        } else {
                            showToast("请输入验证码");
                        }
                    }
                });
    }

    //发送验证码
    private void sendMessage() {
        // The type is stored in a field because resending, checking and forwarding all reuse it.
        smsCodeType = "SMS_CODE_SECURITY_CHECK";
        messageCodePresenter.sendSmsCode(phoneNumber, smsCodeType);
    }

    @Override
    public void showResult(Object[] object) {
        // showResult is shared by presenter results. Element 0 holds the name of the business
        // class that produced the result, and only the code-check result acts here.
        if (((String) object[0]).equals(MessageCodeCheckBiz.class.getName())) {
            //验证码验证通过，跳转页面
            ARouter.getInstance().build(toPage)
                    .withString("code", smsCode)
                    .withString("mobile", phoneNumber)
                    .withString("smsCodeTypeEnum", smsCodeType)
                    .navigation();
            // Posts a START_TIMER event with a false payload to any EventBus subscriber.
            EventBus.getDefault().post(new EventMessage("START_TIMER", false));
            // Closes through onBackPressed after routing, so this screen does not stay below the
            // target page.
            onBackPressed();
        }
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

    @Override
    public void onCountDownStart(String seconds) {
        onMessageSend = true;
        // The seconds string is shown as given. For example, "60" becomes "60后可重新获取".
        binding.loginSendMessage.setText(seconds + "后可重新获取");
        binding.loginSendMessage.setTextColor(ContextCompat.getColor(BindingSMSCodeActivity.this, R.color.color_main_text_light));

    }

    @Override
    public void onCountDownEnd() {
        onMessageSend = false;
        binding.loginSendMessage.setText("获取验证码");
        binding.loginSendMessage.setTextColor(ContextCompat.getColor(BindingSMSCodeActivity.this, R.color.colorPrimary));
    }

    @Override
    public void onComplete(String smsCode) {
        this.smsCode = smsCode;
        canGoNext = true;
        binding.loginSendMessageConfirm.setText("完成");
        binding.loginSendMessageConfirm.setTextColor(ContextCompat.getColor(BindingSMSCodeActivity.this, R.color.white));
        binding.loginSendMessageConfirm.setBackgroundResource(R.drawable.app_drawable_blue_button);
    }

    @Override
    public void onInput() {
        // Any edit clears the stored code and turns confirm gray. Confirm stays blocked until
        // onComplete fires again.
        smsCode = "";
        canGoNext = false;
        binding.loginSendMessageConfirm.setText("完成");
        binding.loginSendMessageConfirm.setTextColor(ContextCompat.getColor(BindingSMSCodeActivity.this, R.color.color_main_text_light));
        binding.loginSendMessageConfirm.setBackgroundResource(R.drawable.app_drawable_gray_button);
    }
}
