/*
 * Drives the login screen through a small state machine. The current state is held in viewType and
 * covers SMS login, code entry, password login, WeChat binding, binding-code entry and setting a
 * password after the first login. Text watchers and code-input callbacks enable or disable the
 * screen's buttons as the user types. onClick reads the clicked view's id and the current
 * viewType, fills the single shared LoginRequest, and either changes state or sends the request
 * through login(). A successful login caches the session with SPUtil and then picks the next state
 * or closes the page. A shared countdown timer and the inCountDown flag limit how often SMS codes
 * can be requested. WeChat authorization results are relayed through a Handler before they are
 * processed.
 */
package com.garrilix.housecloud.model.login.presenter;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.garrilix.base.base.BasePresenter;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.housecloud.databinding.AppActivityLoginBinding;
import com.garrilix.housecloud.model.login.biz.LoginBiz;
import com.garrilix.housecloud.model.login.biz.MessageCodeBiz;
import com.garrilix.housecloud.model.login.iface.ILoginView;
import com.garrilix.housecloud.model.login.request.LoginRequest;
import com.garrilix.housecloud.model.login.response.LoginResponse;
import com.garrilix.housecloud.model.personal.biz.ChangePasswordBiz;
import com.garrilix.network.observer.HttpRxCallback;
import com.wellerel.library.utils.Utils;
import com.trello.rxlifecycle4.LifecycleProvider;
import com.wynsbin.vciv.VerificationCodeInputView;

import java.util.HashMap;

/**
 * Registered as the click listener for the screen's buttons and as the listener for the
 * verification-code input, so every user action arrives here.
 */
public class LoginPresenter extends BasePresenter<ILoginView, LifecycleProvider> implements
        View.OnClickListener, VerificationCodeInputView.OnInputListener {

    private static final String TAG = "LoginPresenter";
    /**
     * Every ShareSDK callback uses this same what value; arg1 tells them apart: 1 is complete, 2
     * is error, 3 is cancel.
     */
    private static final int MSG_ACTION_CCALLBACK = 0;
    /**
     * The SMS code must be exactly this long. In the code-entry state a 5-character code makes the
     * submit click do nothing.
     */
    public static final int MIN_SMS_CODE_LENGTH = 6;

    /**
     * One request object gathers fields across several steps. For example, WeChat authorization
     * sets the avatar, nickname and third-party id, and the later binding step adds the phone and
     * SMS code to the same object. Mode switches call reset() so that fields from one flow do not
     * leak into another.
     */
    private LoginRequest loginRequest = new LoginRequest();
    /**
     * Cached result of the last check by the password watchers: a valid mobile number and a
     * password of at least 6 characters.
     */
    private boolean canPasswordLogin = false;
    /**
     * True from the moment a code request starts until the timer finishes or the request fails.
     * While it is true, new code requests are refused.
     */
    private boolean inCountDown = false;
    private Platform platform;
    /**
     * Filled by onComplete once the input view holds a full code. It is read when the submit
     * button is clicked.
     */
    private String smsCode;

    private AppActivityLoginBinding binding;
    /**
     * Starts in SMS-login mode. Only setViewType changes it, so the field and the view always move
     * together.
     */
    private int viewType = VIEW_TYPE_MESSAGE;
    public static final int VIEW_TYPE_MESSAGE = 0;
    public static final int VIEW_TYPE_MESSAGE_INPUT = 1;
    public static final int VIEW_TYPE_PASSWORD = 2;
    public static final int VIEW_TYPE_BINDING = 3;
    public static final int VIEW_TYPE_BINDING_MESSAGE = 4;
    public static final int VIEW_TYPE_PASSWORD_SET = 5;
    /**
     * The timer runs for 60 seconds and ticks once per second.
     */
    private static final long millsInFuture = 60000L;
    private static final long millsInterval = 1000L;

    private CountDownTimer countDownTimer = new CountDownTimer(millsInFuture, millsInterval) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (getView() != null) {
                // Whole seconds left, truncated by integer division. For example, 59400 ms gives
                // 59, shown as "59S".
                String time = (int) (millisUntilFinished / 1000) + "S";
                getView().onCountDownStart(time);
            }
        }

        @Override
        public void onFinish() {
            // Clearing the flag here is what allows the next code request.
            inCountDown = false;
            if (getView() != null) {
                getView().onCountDownEnd();
            }
        }
    };
    /**
     * Each callback only packs its result into a Message for the handler. The real work, including
     * view updates, then runs on the handler's looper thread.
     */
    private PlatformActionListener platformActionListener = new PlatformActionListener() {

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            Message msg = handler.obtainMessage();
            msg.what = MSG_ACTION_CCALLBACK;
            // arg2 carries the SDK action code and obj carries the platform, whose database holds
            // the authorized user.
            msg.arg1 = 1;
            msg.arg2 = i;
            msg.obj = platform;
            handler.sendMessage(msg);
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            Message msg = handler.obtainMessage();
            msg.what = MSG_ACTION_CCALLBACK;
            msg.arg1 = 2;
            msg.arg2 = i;
            // For errors, obj carries the Throwable, which the handler inspects to choose a
            // message.
            msg.obj = throwable;
            handler.sendMessage(msg);
        }

        @Override
        public void onCancel(Platform platform, int i) {
            Message msg = handler.obtainMessage();
            msg.what = MSG_ACTION_CCALLBACK;
            msg.arg1 = 3;
            msg.arg2 = i;
            msg.obj = platform;
            handler.sendMessage(msg);
        }
    };
    /**
     * Created without an explicit Looper, so it uses the looper of the thread that builds the
     * presenter. The SDK results are handled there.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (getView() != null) {
                // The loading dialog opened by authorize() is closed before any of the three
                // outcomes is handled.
                getView().closeLoading();
            }
            switch (msg.arg1) {
                case 1: {
                    // 成功
                    if (getView() != null) {
                        getView().showToast("微信授权成功");
                    }
                    // Keeps the authorized platform, then copies the WeChat profile into the
                    // shared request and logs in with it.
                    platform = (Platform) msg.obj;

                    String userId = platform.getDb().getUserId();
                    String userName = platform.getDb().getUserName();
                    String userIcon = platform.getDb().getUserIcon();
                    String userGender = platform.getDb().getUserGender();

                    loginRequest.setAvatar(userIcon);
                    loginRequest.setNickName(userName);
                    loginRequest.setThirdAccountId(userId);
                    // Gender mapping: an empty value or "m" gives 1, and any other value gives 0.
                    if (TextUtils.isEmpty(userGender)) {
                        loginRequest.setSex(1);
                    } else {
                        if (userGender.equals("m")) {
                            loginRequest.setSex(1);
                        } else {
                            loginRequest.setSex(0);
                        }
                    }
                    // Grant type WX marks the request as a WeChat login. If the server reports
                    // that no phone is bound, login() moves to the binding state while this
                    // request keeps its WeChat fields.
                    loginRequest.setGrant_type("WX");

                    login(loginRequest);
                }
                break;
                case 2: {
                    // 失败
                    ((Throwable) msg.obj).printStackTrace();
                    String toast;
                    // The error is matched by its message text. Any other message falls through to
                    // a generic toast.
                    if ("WechatClientNotExistException".equals(((Throwable) msg.obj).getMessage())) {
                        toast = "微信未安装";
                    } else {
                        toast = "未知错误";
                    }
                    if (getView() != null) {
                        getView().showToast(toast);
                    }
                }
                break;
                case 3: {
                    // 取消
                    if (getView() != null) {
                        getView().showToast("授权登陆取消");
                    }
                }
                break;
            }
            return false;
        }
    });
    /**
     * Reacts to edits of the phone field according to the current state. In password mode it
     * applies the full password-login rule. In SMS and binding modes it enables the send-code
     * button only while the number passes Utils.isMobile. In other states it does nothing.
     */
    private final TextWatcher phoneWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (viewType == VIEW_TYPE_PASSWORD) {
                // Both conditions are needed. A valid number with the 5-character password "12345"
                // still disables login.
                if (Utils.isMobile(binding.loginWithPasswordPhone.getText().toString())
                        && binding.loginWithPasswordPwd.getText().toString().length() >= 6) {
                    canPasswordLogin = true;
                    getView().onPasswordLoginClick(canPasswordLogin);
                } else {
                    canPasswordLogin = false;
                    getView().onPasswordLoginClick(canPasswordLogin);
                }
            } else if (viewType == VIEW_TYPE_MESSAGE) {
                // Only the phone number is checked in this mode, because the code is entered later
                // in a separate state.
                if (Utils.isMobile(binding.loginWithPasswordPhone.getText().toString())) {
                    getView().onSendMessageClick(true);
                } else {
                    getView().onSendMessageClick(false);
                }
            } else if (viewType == VIEW_TYPE_BINDING) {
                if (Utils.isMobile(binding.loginWithPasswordPhone.getText().toString())) {
                    getView().onSendMessageClick(true);
                } else {
                    getView().onSendMessageClick(false);
                }
            }
        }
    };
    /**
     * Attached to the password field and applies the same rule as the password branch of
     * phoneWatch. An edit in either field therefore re-evaluates the button.
     */
    private TextWatcher passwordWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (Utils.isMobile(binding.loginWithPasswordPhone.getText().toString())
                    && binding.loginWithPasswordPwd.getText().toString().length() >= 6) {
                canPasswordLogin = true;
                getView().onPasswordLoginClick(canPasswordLogin);
            } else {
                canPasswordLogin = false;
                getView().onPasswordLoginClick(canPasswordLogin);
            }
        }
    };
    /**
     * Attached to the first new-password field. Together with pwd1Watcher, an edit in either field
     * re-checks that both hold at least 6 characters. Whether they match is checked only when
     * confirm is clicked.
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
            if (binding.loginSetPasswordFirst.getText().toString().length() >= 6
                    && binding.loginSetPasswordSecond.getText().toString().length() >= 6) {
                getView().onSetPasswordClick(true);
            } else {
                getView().onSetPasswordClick(false);
            }
        }
    };
    /**
     * Mirror of pwdWatcher, attached to the second new-password field.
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
            if (binding.loginSetPasswordFirst.getText().toString().length() >= 6
                    && binding.loginSetPasswordSecond.getText().toString().length() >= 6) {
                getView().onSetPasswordClick(true);
            } else {
                getView().onSetPasswordClick(false);
            }
        }
    };

    /**
     * binding stays null here, so initView attaches no watchers.
     */
    public LoginPresenter(ILoginView view, LifecycleProvider activity) {
        super(view, activity);
        initView();
    }

    /**
     * The binding is required for onClick and the watchers, since they all read fields through it.
     */
    public LoginPresenter(ILoginView iLoginView,
                          LifecycleProvider provider,
                          AppActivityLoginBinding binding) {
        super(iLoginView, provider);
        this.binding = binding;
        initView();
    }

    private void initView() {
        // A presenter made without the login screen's binding has no fields to watch.
        if (binding == null) {
            return;
        }
        // Each watcher is attached to exactly one field, and the watchers read the other fields
        // they need through the binding.
        binding.loginWithPasswordPhone.addTextChangedListener(phoneWatch);
        binding.loginWithPasswordPwd.addTextChangedListener(passwordWatch);
        binding.loginSetPasswordFirst.addTextChangedListener(pwdWatcher);
        binding.loginSetPasswordSecond.addTextChangedListener(pwd1Watcher);
    }

    /**
     * Reports the last value set by the password watchers. It is not recomputed here.
     */
    public boolean isCanPasswordLogin() {
        return canPasswordLogin;
    }


    /**
     * Sends the request through LoginBiz, tied to the presenter's lifecycle provider. The result
     * comes back through the callback below, which assumes that index 1 of the success payload is
     * the parsed LoginResponse and index 2 is its raw JSON.
     */
    public void login(final LoginRequest request) {
        HttpRxCallback onHttpListener = new HttpRxCallback() {
            @Override
            public void onSuccess(Object... o) {
                if (getView() == null) {
                    return;
                }
                getView().closeLoading();
                getView().showResult(o);
                LoginResponse loginResponse = (LoginResponse) o[1];
                String loginResponseJson = (String) o[2];

                // The session is cached before the next state is chosen, so the token is stored
                // even when the page closes right away.
                cacheLoginInfo(loginResponse, loginResponseJson);

                // 是否首次登录
                if (loginResponse.isFirstLogin()) {
                    getView().showToast("注册成功");
                    setViewType(VIEW_TYPE_PASSWORD_SET);
                } else {
                    // 是否已经绑定手机号
                    if (loginResponse.isHaveBindPhone()) {
                        getView().showToast("登录成功");
                        getView().pageFinish();
                    } else {
                        setViewType(VIEW_TYPE_BINDING);
                    }
                }
            }

            @Override
            public void onError(String errorCode, String message) {
                // Loading is closed on every outcome so the dialog never stays open.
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
        // getActivity() is cast to LifecycleProvider so the request follows the screen's
        // lifecycle.
        new LoginBiz().login(request,
                (LifecycleProvider) getActivity(),
                onHttpListener);
    }


    /**
     * The timer and flag are started before the request is sent, so rapid repeat taps hit the
     * guard and only show a toast. If the request fails, the timer is cancelled and the flag
     * cleared so that the user can retry at once.
     */
    public void sendMessageCode(String mobilePhone, String smsCodeType) {
        if (inCountDown) {
            if (getView() != null) {
                getView().showToast("验证码已经发送！请耐心等待...");
            }
            return;
        } else {
            if (getView() != null) {
                getView().showLoading("正在获取验证码");
            }
            countDownTimer.start();
            inCountDown = true;
        }

        HttpRxCallback onHttpListener = new HttpRxCallback() {

            @Override
            public void onSuccess(Object... o) {
                countDownTimer.start();
                inCountDown = true;
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showResult(o);
                    getView().showToast("获取验证码成功！");
                }
            }

            @Override
            public void onError(String errorCode, String message) {
                // Cancelling stops further ticks. onCountDownEnd is then called directly because
                // onFinish does not run after a cancel.
                countDownTimer.cancel();
                inCountDown = false;
                if (getView() != null) {
                    getView().closeLoading();
                    getView().onCountDownEnd();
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
        new MessageCodeBiz().getVerificationCode(mobilePhone,
                "",
                smsCodeType,
                (LifecycleProvider) getActivity(),
                onHttpListener);
    }

    /**
     * Expects both passwords already hashed, as onClick passes MD5 values. On success the page
     * closes.
     */
    public void changePassword(String password, String confirmPassword) {
        if (getView() != null) {
            getView().showLoading("");
        }
        HttpRxCallback onHttpListener = new HttpRxCallback() {

            @Override
            public void onSuccess(Object[] objects) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showToast("新密码设置成功");
                    getView().pageFinish();
                }
            }

            @Override
            public void onError(String errorCode, String message) {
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
        new ChangePasswordBiz().change(password, confirmPassword,
                (LifecycleProvider) getActivity(), onHttpListener);
    }

    /**
     * Stops the ticks so they no longer reach the view once the screen is left.
     */
    public void exit() {
        countDownTimer.cancel();
    }

    /**
     * Opens WeChat authorization. The outcome arrives at platformActionListener and then at the
     * handler.
     */
    public void authorize() {
        Platform wechatPlatform = ShareSDK.getPlatform(Wechat.NAME);
        wechatPlatform.setPlatformActionListener(platformActionListener);
        //false为支持sso登陆, true为不支持
        wechatPlatform.SSOSetting(false);
        if (getView() != null) {
            getView().showLoading("正在请求微信授权....");
        }
        if (wechatPlatform.isAuthValid()) {
            // Dropping any stored authorization makes the next step authorize again, so fresh user
            // data is delivered.
            wechatPlatform.removeAccount(true);
        }
        wechatPlatform.showUser(null);
    }


    /**
     * Dispatches on the clicked view's id, then on the current viewType. Nothing happens when the
     * view has already gone.
     */
    @Override
    public void onClick(View v) {
        if (getView() == null) {
            return;
        }
        if (v.getId() == binding.loginWithPasswordChange.getId()) {
            // Clears fields set in the previous mode before switching between password and SMS
            // login.
            loginRequest.reset();
            if (viewType == VIEW_TYPE_PASSWORD) {
                setViewType(VIEW_TYPE_MESSAGE);
            } else if (viewType == VIEW_TYPE_MESSAGE) {
                setViewType(VIEW_TYPE_PASSWORD);
            }
        } else if (v.getId() == binding.loginWithPasswordConfirm.getId()) {
            // Login is blocked until the agreement checkbox is ticked.
            if (!binding.loginServiceCheck.isChecked()) {
                getView().showToast("登录/注册前请先阅读并同意相关协议");
                return;
            }
            if (viewType == VIEW_TYPE_PASSWORD) {
                if (!Utils.isMobile(binding.loginWithPasswordPhone.getText().toString())) {
                    getView().showToast("请输入正确的手机号");
                    return;
                }
                if (binding.loginWithPasswordPwd.getText().toString().length() < 6) {
                    getView().showToast("请输入 6-12位密码");
                    return;
                }
                // Only the MD5 hash of the password is sent. Phone is cleared and the number goes
                // in the account field instead.
                loginRequest.setPassword(Utils.getMD5(binding.loginWithPasswordPwd.getText().toString()));
                loginRequest.setPhone("");
                loginRequest.setAccount(binding.loginWithPasswordPhone.getText().toString());
                loginRequest.setGrant_type("PASSWORD");
                getView().showLoading("正在登录....");
                login(loginRequest);
            } else if (viewType == VIEW_TYPE_MESSAGE) {
                if (!Utils.isMobile(binding.loginWithPasswordPhone.getText().toString())) {
                    getView().showToast("请输入正确的手机号");
                    return;
                }
                // 不在时间倒计时中
                if (!inCountDown) {
                    // first time click and begin count down
                    countDownTimer.start();
                    sendMessageCode(binding.loginWithPasswordPhone.getText().toString(),
                            "SMS_CODE_LOGIN_APP");
                }
                // Moves to code entry even when a countdown is still running, so a code that was
                // already sent can be typed in.
                setViewType(VIEW_TYPE_MESSAGE_INPUT);
            } else if (viewType == VIEW_TYPE_BINDING) {
                // 不在时间倒计时中
                if (!inCountDown) {
                    // first time click and begin count down
                    countDownTimer.start();
                    sendMessageCode(binding.loginWithPasswordPhone.getText().toString(),
                            "SMS_CODE_BIND_THIRD_ACCOUNT");
                }
                // Same pattern as SMS login, but with the binding code type and the binding-code
                // state.
                setViewType(VIEW_TYPE_BINDING_MESSAGE);
            }
        } else if (v.getId() == binding.loginExit.getId()) {
            // Back navigation. The two first-level modes close the page, and the inner states step
            // back one level.
            if (viewType == VIEW_TYPE_MESSAGE || viewType == VIEW_TYPE_PASSWORD) {
                getView().pageFinish();
            } else if (viewType == VIEW_TYPE_MESSAGE_INPUT) {
                setViewType(VIEW_TYPE_MESSAGE);
                binding.loginSendMessageEdit.clearCode();
            } else if (viewType == VIEW_TYPE_BINDING) {
                setViewType(VIEW_TYPE_MESSAGE);
                // Leaving the binding state clears the phone and resets the request, which
                // discards the WeChat profile copied into it.
                binding.loginWithPasswordPhone.setText("");
                loginRequest.reset();
            } else if (viewType == VIEW_TYPE_BINDING_MESSAGE) {
                binding.loginSendMessageEdit.clearCode();
                setViewType(VIEW_TYPE_BINDING);
            }
        } else if (v.getId() == binding.loginSendMessageButton.getId()) {
            if (viewType == VIEW_TYPE_BINDING_MESSAGE) {
                // Completes a WeChat binding. The request already holds the WeChat profile, and
                // the phone and code are added to it.
                loginRequest.setPhone(binding.loginWithPasswordPhone.getText().toString().trim());
                loginRequest.setSmsCode(smsCode);
                loginRequest.setSmsCodeType("SMS_CODE_BIND_THIRD_ACCOUNT");
                loginRequest.setGrant_type("WX");
                login(loginRequest);
            } else if (viewType == VIEW_TYPE_MESSAGE_INPUT) {
                // The code must be present and exactly MIN_SMS_CODE_LENGTH long. Otherwise the
                // click is ignored without a message.
                if (TextUtils.isEmpty(smsCode) || smsCode.length() != MIN_SMS_CODE_LENGTH) {
                    return;
                }
                loginRequest.setSmsCode(smsCode);
                loginRequest.setSmsCodeType("SMS_CODE_LOGIN_APP");
                loginRequest.setGrant_type("PHONE");
                loginRequest.setPhone(binding.loginWithPasswordPhone.getText().toString());
                login(loginRequest);
            }
        } else if (v.getId() == binding.loginWeChat.getId()) {
            // wechat login
            if (!binding.loginServiceCheck.isChecked()) {
                getView().showToast("登录/注册前请先阅读并同意相关协议");
                return;
            }
            loginRequest.reset();
            authorize();
        } else if (v.getId() == binding.loginExit.getId()) {
            // back
            if (viewType == VIEW_TYPE_PASSWORD || viewType == VIEW_TYPE_MESSAGE) {
                getView().pageFinish();
            }
        } else if (v.getId() == binding.loginSendMessageHint.getId()) {
            // Resends a code. The code type follows the state: binding-code entry uses the bind
            // type, and everything else uses the login type. The countdown guard in
            // sendMessageCode still applies.
            sendMessageCode(binding.loginWithPasswordPhone.getText().toString(),
                    viewType == VIEW_TYPE_BINDING_MESSAGE ? "SMS_CODE_BIND_THIRD_ACCOUNT" : "SMS_CODE_LOGIN_APP");
        } else if (v.getId() == binding.loginSetPasswordSkip.getId()) {
            // Setting a password is optional after the first login, so skipping simply closes the
            // page.
            getView().pageFinish();
        } else if (v.getId() == binding.loginSetPasswordConfirm.getId()) {
            // Checks run in this order: first length at least 6, then second length at least 6,
            // then equality. Only the first failure is reported.
            if (binding.loginSetPasswordFirst.getText().toString().length() < 6) {
                getView().showToast("请输入6-12位密码");
                return;
            }
            if (binding.loginSetPasswordSecond.getText().toString().length() < 6) {
                getView().showToast("请再次输入6-12位密码");
                return;
            }
            if (!binding.loginSetPasswordFirst.getText().toString().equals(binding.loginSetPasswordSecond.getText().toString())) {
                getView().showToast("两次密码不一致");
                return;
            }
            changePassword(Utils.getMD5(binding.loginSetPasswordFirst.getText().toString()),
                    Utils.getMD5(binding.loginSetPasswordSecond.getText().toString()));
        }
    }

    /**
     * Every state change goes through here so the view switches its layout to match the field.
     */
    private void setViewType(int viewType) {
        this.viewType = viewType;
        getView().onViewChange(viewType);
    }

    /**
     * Called by the input view once every digit is filled. It stores the code and enables submit.
     */
    @Override
    public void onComplete(String code) {
        this.smsCode = code;
        getView().onMessageLoginClick(true);
    }

    @Override
    public void onInput() {
        getView().onMessageLoginClick(false);
    }

    /**
     * Persists the session. It stores a logged-in flag, the access token, the avatar, the raw
     * response JSON, and the account under the phone key.
     */
    private void cacheLoginInfo(LoginResponse loginResponse, String loginResponseJson) {
        SPUtil.putData("SP_KEY_IS_LOGIN", true);
        SPUtil.putData("SP_KEY_TOKEN", loginResponse.getAccess_token());
        SPUtil.putData("sp.key.login.user.avatar", loginResponse.getAvatar());
        SPUtil.putData("sp.key.login.response", loginResponseJson);

        SPUtil.putData("sp.key.login.phone", loginResponse.getAccount());
    }
}
