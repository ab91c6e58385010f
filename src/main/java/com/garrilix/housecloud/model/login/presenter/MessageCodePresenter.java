/*
 * Sends and checks SMS verification codes for a phone number and mirrors a shared countdown timer
 * into the view. sendSmsCode refuses to send while the persisted countdown flag is set. Otherwise
 * it shows loading and requests a code through MessageCodeBiz. On success it posts a "START_TIMER"
 * event, and timer progress comes back through onEvent as start, stop or error messages.
 * checkSMSCode sends the entered code through MessageCodeCheckBiz and reports the result to the
 * view. The presenter listens on EventBus only between onStart and onStop, so any view callback
 * can arrive only while it is started.
 */
package com.garrilix.housecloud.model.login.presenter;

import com.garrilix.base.base.BasePresenter;
import com.garrilix.base.event.EventMessage;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.housecloud.model.login.biz.MessageCodeBiz;
import com.garrilix.housecloud.model.login.biz.MessageCodeCheckBiz;
import com.garrilix.housecloud.model.login.iface.IMessageCodeView;
import com.garrilix.network.observer.HttpRxCallback;
import com.trello.rxlifecycle4.LifecycleProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageCodePresenter extends BasePresenter<IMessageCodeView, LifecycleProvider> {

    /**
     * Reports whether the most recent send request succeeded; it stays false until a send
     * succeeds.
     */
    public boolean isSendSmsState() {
        return sendSmsState;
    }

    /**
     * These strings are the type values a caller passes to sendSmsCode or checkSMSCode, which
     * forward them unchanged to the request objects.
     */
    public static final String SMS_CODE_DEFAULT = "SMS_CODE_DEFAULT";//默认验证码
    public static final String SMS_CODE_LOGIN_WEB = "SMS_CODE_LOGIN_WEB";//WEb登录验证码
    public static final String SMS_CODE_LOGIN_APP = "SMS_CODE_LOGIN_APP";//APP登录验证码
    public static final String SMS_CODE_LOGIN_APPLET = "SMS_CODE_LOGIN_APPLET";//小程序登录验证码
    public static final String SMS_CODE_CHANGE_PHONE = "SMS_CODE_CHANGE_PHONE";//更换手机号验证码
    public static final String SMS_CODE_SECURITY_CHECK = "SMS_CODE_SECURITY_CHECK";//验证旧手机号验证码
    public static final String SMS_CODE_CHANGE_PASSWORD = "SMS_CODE_CHANGE_PASSWORD";//更换密码验证码
    public static final String SMS_CODE_BIND_THIRD_ACCOUNT = "SMS_CODE_BIND_THIRD_ACCOUNT";//三方绑定验证码

    private static final String TAG = MessageCodePresenter.class.getSimpleName();

    /**
     * Set true in the success callback and false on error or cancel, so it reflects the most
     * recent finished request.
     */
    private boolean sendSmsState;

    public MessageCodePresenter(IMessageCodeView view, LifecycleProvider provider) {
        super(view, provider);
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus rejects a second registration of the same subscriber, so the check keeps a
        // repeated onStart from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Because the subscription is sticky, registering in onStart at once delivers the last posted
     * EventMessage, so a screen opened during a countdown still receives the current timer state.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        // For "START_TIMER_MILLIS" the value must be a String; any other type fails the cast.
        if (message.getTarget().equals("START_TIMER_MILLIS")) {
            String millisInFuture = (String) message.getValue();
            if (getView() != null) {
                getView().onCountDownStart(millisInFuture);
            }
        } else if (message.getTarget().equals("STOP_TIMER")) {
            if (getView() != null) {
                getView().onCountDownEnd();
            }
        } else if (message.getTarget().equals("START_TIMER_ERROR")) {
            String errorMsg = (String) message.getValue();
            if (getView() != null) {
                getView().showToast(errorMsg);
            }
        }
    }

    public void sendSmsCode(String phone, String type) {
        // A true flag means a countdown from an earlier send is still running, so no new request
        // is made.
        if (SPUtil.getBoolean("SP_KEY_MESSAGE_COUNT_DOWN", false)) {
            if (getView() != null) getView().showToast("验证码已经发送！请耐心等待...");
            return;
        }

        getView().showLoading("正在获取验证码");

        HttpRxCallback callback = new HttpRxCallback() {

            @Override
            public void onSuccess(Object... objects) {
                // Starts the countdown even if no view is attached; its progress returns through
                // onEvent.
                EventBus.getDefault().post(new EventMessage("START_TIMER", true));//开始计时
                if (getView() != null) {
                    getView().closeLoading();//移除加载状态
                    getView().showResult(objects);
                    getView().showToast("获取验证码成功！");
                    sendSmsState = true;
                }
            }

            @Override
            public void onError(String code, String message) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showToast(message);
                    sendSmsState = false;
                }
            }

            @Override
            public void onCancel() {
                if (getView() != null) getView().closeLoading();//移除加载状态
                sendSmsState = false;
            }
        };

        // The activity is passed as the lifecycle provider, so the request is tied to the screen's
        // lifecycle.
        new MessageCodeBiz().getVerificationCode(phone, "", type, (LifecycleProvider) getActivity(), callback);
    }

    /**
     * Sends the phone, the entered code and the type for checking; a result goes to showResult and
     * an error message is shown as a toast.
     */
    public void checkSMSCode(String phone, String code, String type) {
        HttpRxCallback callback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object... objects) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showResult(objects);
                }
            }

            @Override
            public void onError(String code, String message) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showToast(message);
                }
            }

            @Override
            public void onCancel() {
                if (getView() != null) {
                    getView().closeLoading();
                }
            }
        };

        new MessageCodeCheckBiz().check(phone, code, type, (LifecycleProvider) getActivity(), callback);
    }
}
