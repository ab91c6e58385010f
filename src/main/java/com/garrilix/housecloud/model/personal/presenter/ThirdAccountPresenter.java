/*
 * Runs WeChat account binding: authorize starts a ShareSDK WeChat authorization whose callbacks
 * are turned into Messages for a Handler, while bind, unbind and checkBind each send one request
 * through a new biz object with an HttpRxCallback. Every outcome closes the loading indicator
 * first and then reports to the view. Each view call is guarded because getView() may return null
 * once the view is gone. Server results are forwarded whole to showResult, while WeChat outcomes
 * reach the view through WXBindSuccess or WXBindFiled.
 */
package com.garrilix.housecloud.model.personal.presenter;

import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.garrilix.base.base.BasePresenter;
import com.garrilix.housecloud.model.personal.biz.ThirdAccountBindBiz;
import com.garrilix.housecloud.model.personal.biz.ThirdAccountStateBiz;
import com.garrilix.housecloud.model.personal.biz.ThirdAccountUnBindBiz;
import com.garrilix.housecloud.model.personal.request.BindRequest;
import com.garrilix.housecloud.model.personal.response.BindStateResponse;
import com.garrilix.housecloud.model.personal.view.IThirdView;
import com.garrilix.network.observer.HttpRxCallback;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.HashMap;
import java.util.List;

/**
 * 第三方授权登陆
 */
public class ThirdAccountPresenter extends BasePresenter<IThirdView, LifecycleProvider> {
    /**
     * Set as Message.what on every SDK callback message, but the handler branches only on arg1 (1
     * complete, 2 error, 3 cancel).
     */
    private static final int MSG_ACTION_CCALLBACK = 0;

    public ThirdAccountPresenter() {
    }

    public ThirdAccountPresenter(IThirdView baseView, LifecycleProvider activity) {
        super(baseView, activity);
    }

    /**
     * On success the view gets the raw result, then bindSuccess, then a "bound" toast; on error
     * only the server's message is shown as a toast.
     */
    public void bind(BindRequest request) {
        HttpRxCallback callback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object[] response) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showResult(response);
                    getView().bindSuccess();
                    getView().showToast("绑定成功");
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
        ThirdAccountBindBiz cloudServiceBiz = new ThirdAccountBindBiz();
        cloudServiceBiz.bind(request, getActivity(), callback);
    }

    /**
     * Same flow as bind, except the success toast is shown before unBindSuccess is called.
     */
    public void unbind(String request) {
        HttpRxCallback callback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object[] response) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showResult(response);
                    getView().showToast("解除绑定成功");
                    getView().unBindSuccess();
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
        ThirdAccountUnBindBiz query = new ThirdAccountUnBindBiz();
        query.unBind(request, getActivity(), callback);
    }

    /**
     * Asks the server for the bind states of these identifiers and hands each WeChat entry to the
     * view.
     */
    public void checkBind(String openId, String unionId, String accountId) {
        HttpRxCallback callback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object[] response) {
                if (getView() == null) return;
                getView().closeLoading();
                getView().showResult(response);
                // response[1] holds the bind-state list. Only entries whose platform is exactly
                // "WX" reach setWxBindState, so with no such entry the view's WeChat state is left
                // as it was.
                List<BindStateResponse> list = (List<BindStateResponse>) response[1];
                for (BindStateResponse bind :
                        list) {
                    if (bind.getPlatform().equals("WX")) getView().setWxBindState(bind);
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
        ThirdAccountStateBiz query = new ThirdAccountStateBiz();
        query.check(openId, unionId, accountId, getActivity(), callback);
    }

    /**
     * Each method only packs the outcome into a Message and sends it, so all view work happens in
     * the handler. arg1 encodes the outcome, arg2 carries the SDK's action code, and obj carries
     * the Platform or the Throwable. handler is read only when a callback fires, after
     * construction, so it is already set despite being declared later.
     */
    private PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            Message msg = handler.obtainMessage();
            msg.what = MSG_ACTION_CCALLBACK;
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
     * Handler(Callback) binds to the looper of the thread that constructs the presenter, so view
     * calls run there whatever thread the SDK calls back on.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Loading is closed before the switch, so it happens for every outcome.
            if (getView() != null) {
                getView().closeLoading();
            }
            switch (msg.arg1) {
                case 1: {
                    if (getView() != null) {
                        getView().showToast("微信授权成功");
                    }
                    Platform platform = (Platform) msg.obj;
                    String userId = platform.getDb().getUserId();
                    String userName = platform.getDb().getUserName();
                    String userIcon = platform.getDb().getUserIcon();
                    String userGender = platform.getDb().getUserGender();
                    if (getView() != null) {
                        // The Platform itself is handed over, so the view can read the authorized
                        // user's data from it.
                        getView().WXBindSuccess(platform);
                    }
                    break;
                }
                case 2: {
                    Throwable throwable = (Throwable) msg.obj;
                    throwable.printStackTrace();
                    String message;
                    // Only an exact message match gives the not-installed toast. Any other error,
                    // including one with a null message, gets the generic unknown-error toast.
                    if ("WechatClientNotExistException".equals(throwable.getMessage())) {
                        message = "微信未安装";
                    } else {
                        message = "未知错误";
                    }


                    if (getView() != null) {
                        getView().showToast(message);
                        // Error and cancel both report failure with an empty string.
                        getView().WXBindFiled("");
                    }
                    break;
                }
                case 3: {
                    if (getView() != null) {
                        getView().showToast("授权登陆取消");
                        getView().WXBindFiled("");
                    }
                    break;
                }
            }
            return false;
        }
    });


    /**
     * The result never comes back from this method; it arrives only through platformActionListener
     * and the handler.
     */
    public void authorize() {
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        platform.setPlatformActionListener(platformActionListener);
        platform.SSOSetting(false);
        if (getView() != null) {
            getView().showLoading("正在请求微信授权....");
        }
        // A still-valid authorization is dropped first, so each call goes through WeChat
        // authorization again instead of reusing the stored one.
        if (platform.isAuthValid()) {
            platform.removeAccount(true);
        }
        // Requesting the user's own profile (null account) is what drives the listener callbacks.
        platform.showUser(null);
    }
}
