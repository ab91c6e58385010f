/*
 * Base for request models: it owns an HttpRequest and the caller's callback, turns a method, path
 * and parameter map into an Observable of responses, and maps failures to onError messages.
 * Subclasses build maps with getParams, run them through observeRequest and route errors to
 * handleError.
 */
package com.garrilix.search.net.model.impl;

import android.text.TextUtils;

import com.garrilix.base.base.BaseRequest;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.network.exception.ApiException;
import com.garrilix.network.observer.HttpRxObservable;
import com.garrilix.network.retrofit.HttpRequest;
import com.garrilix.network.retrofit.HttpResponse;
import com.garrilix.search.net.model.callback.IBaseCallback;
import com.trello.rxlifecycle4.LifecycleProvider;

import io.reactivex.rxjava3.core.Observable;

import java.util.TreeMap;

public abstract class BaseModel<T extends BaseRequest> {

    protected IBaseCallback listener;
    protected HttpRequest mHttpRequest;

    /**
     * 顶层构造函数
     */
    public BaseModel(IBaseCallback listener) {
        // The field is still null during construction, so each model gets its own HttpRequest.
        if (mHttpRequest == null) {
            mHttpRequest = new HttpRequest();
        }
        this.listener = listener;
    }

    /**
     * 所有网络请求处理
     */
    protected Observable<HttpResponse> observeRequest(HttpRequest.Method method, String api
            , TreeMap<String, Object> params, LifecycleProvider provider) {
        // Without a lifecycle provider the stream is not tied to any lifecycle, so the caller has
        // to dispose it.
        if (null == provider)
            return HttpRxObservable.getObservable(handleRequestObservable(method, api, params), null);
        else
            return HttpRxObservable.getObservable(handleRequestObservable(method, api, params), provider, null);
    }

    private Observable<HttpResponse> handleRequestObservable(HttpRequest.Method method, String api
            , TreeMap<String, Object> params) {
        return this.mHttpRequest.handleRequest(method, api, params);
    }

    /**
     * 网络请求错误处理
     */
    protected void handleError(Throwable throwable) {
        if (throwable instanceof ApiException) {
            ApiException apiException = (ApiException) throwable;
            String code = apiException.getCode();
            String message = apiException.getMsg();
            // Only code 401 is special: it clears the stored login flag and token and swaps in a
            // fixed re-login message; any other code passes the server message through.
            if (!TextUtils.isEmpty(code)) {
                switch (code) {
                    case "401":
                        SPUtil.putData("SP_KEY_IS_LOGIN", false);
                        SPUtil.putData("SP_KEY_TOKEN", "");
                        message = "登录超时,请重新登录";
                        break;
                }
            }
            if (listener != null) {
                listener.onError(message);
            }
        } else {
            // Errors that are not ApiException, such as parse failures, reach the callback only as
            // a fixed generic message.
            if (listener != null) {
                listener.onError("未知错误");
            }
        }
    }

    /**
     * 获取抽象的参数
     */
    protected TreeMap<String, Object> getParams(String api) {
        TreeMap<String, Object> params = new TreeMap<>();
        // The endpoint path travels inside the parameter map under the API_URL key.
        params.put("API_URL", api);
        return params;
    }

    /**
     * 获取抽象的参数
     */
    protected TreeMap<String, Object> getParams(T request, String api) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("API_URL", api);

        //分页相关
        params.put("pageIndex", request.getPageIndex());
        // Paging values are copied from the request as given, with no defaults or range checks.
        params.put("pageSize", request.getPageSize());
        params.put("orderBy", request.getOrderBy());
        params.put("sort", request.getSort());
        return params;
    }
}
