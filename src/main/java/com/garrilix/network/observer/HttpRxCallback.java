/*
 * Base RxJava observer for HTTP calls that keeps its Disposable in RxActionManagerImpl under a
 * string tag, so the call can be cancelled or checked, and turns each result into onSuccess or
 * onError(code, msg). The tag is added in onSubscribe and removed in onNext or onError. Responses
 * arrive as strings and are parsed by an optional ParseHelper. ApiException codes 401 and 1003
 * trigger logout or disconnect handling before the subclass callback runs.
 */
package com.garrilix.network.observer;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.garrilix.base.event.EventMessage;
import com.wellerel.library.utils.GsonClient;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.network.exception.ApiException;
import com.garrilix.network.exception.ExceptionEngine;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.retrofit.HttpRequestListener;
import com.garrilix.network.retrofit.RxActionManagerImpl;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.util.UUID;

public abstract class HttpRxCallback<T> implements Observer<T>, HttpRequestListener {

    private static final String TAG = "HttpRxCallback";
    /**
     * Key of this call in RxActionManagerImpl; when it is null or empty, nothing is registered,
     * cancel does nothing and isDisposed reports true.
     */
    private String mTag;
    private ParseHelper parseHelper;

    public HttpRxCallback() {

        // The default tag is the current time in milliseconds plus a random suffix, so each
        // callback gets its own registry entry.
        mTag = System.currentTimeMillis() + "-" + UUID.randomUUID();
    }

    public HttpRxCallback(String tag) {
        this.mTag = tag;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        RxActionManagerImpl.getInstance().remove(mTag);
        // Only ApiException carries a code. For 401 the stored login flag and token are cleared,
        // the login screen opens and msg is replaced before onError(code, msg) runs; other
        // throwables are reported as 1000.
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            String code = apiException.getCode();
            String msg = apiException.getMsg();
            if (!TextUtils.isEmpty(code)) {
                switch (code) {
                    case ExceptionEngine.UNAUTHORIZED:
                        SPUtil.putData("SP_KEY_IS_LOGIN", false);
                        SPUtil.putData("SP_KEY_TOKEN", "");
                        ARouter.getInstance().build("/app/app_login").navigation();
                        msg = "登录超时,请重新登录";
                        break;
                    case ExceptionEngine.CONNECT_ERROR://网络错误
                        EventBus.getDefault().post(new EventMessage("SysEventEVENT_NET_DISCONNECT"));
                        Log.d(TAG, "onError: " + code + " --  " + msg);
                        break;
                }
            }
            onError(code, msg);
        } else {
            onError(ExceptionEngine.UN_KNOWN_ERROR, "未知错误");
        }
    }

    @Override
    public void onNext(T t) {
        // The value is cast to String before the try block below, so this observer expects string
        // emissions.
        if (!TextUtils.isEmpty(mTag)) {
            RxActionManagerImpl.getInstance().remove(mTag);
        }
        //先判断是否为要根据业务反回的类型解析

        JsonElement jsonElement= GsonClient.fromJson2JsonElement((String) t);
        try {
            if (parseHelper != null) {
                // The parsed values are spread into the varargs of onSuccess; without a helper the
                // subclass gets the raw response string.
                Object[] parse = parseHelper.parse(jsonElement);
                onSuccess(parse);
            } else {
                onSuccess(t.toString());
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            onError(ExceptionEngine.ANALYTIC_SERVER_DATA_ERROR, "解析错误");
        } catch (Exception e) {
            e.printStackTrace();
            onError(ExceptionEngine.ANALYTIC_SERVER_DATA_ERROR, "未知错误");
        }

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable d) {
        if (!TextUtils.isEmpty(mTag)) {
            RxActionManagerImpl.getInstance().add(mTag, d);
        }
    }

    @Override
    public void cancel() {
        if (!TextUtils.isEmpty(mTag)) {
            RxActionManagerImpl.getInstance().cancel(mTag);
        }
    }

    @Override
    public void onCanceled() {
        onCancel();
    }

    public boolean isDisposed() {
        if (TextUtils.isEmpty(mTag)) {
            return true;
        }
        return RxActionManagerImpl.getInstance().isDisposed(mTag);
    }


    /**
     * Takes effect only if it is set before onNext runs.
     */
    public void setParseHelper(ParseHelper parseHelper) {
        this.parseHelper = parseHelper;
    }

    /**
     * 成功回调
     */
    public abstract void onSuccess(Object... results);

    /**
     * 错误回调
     */
    public abstract void onError(String code, String msg);

    /**
     * 取消回调
     */
    public abstract void onCancel();
}
