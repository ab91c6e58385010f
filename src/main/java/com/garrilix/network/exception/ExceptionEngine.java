/*
 * Maps any throwable from a network call to an ApiException that carries a string code and a
 * user-facing message. HTTP failures keep their status code and take the message from the
 * "message" field of the JSON error body. Errors reported by the server keep their own code.
 * Parse, connection, timeout and all other failures get the local codes 1001, 1003, 1004 and 1000.
 * A 401 also posts a logout event on the default EventBus.
 */
package com.garrilix.network.exception;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.garrilix.base.event.EventMessage;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import javax.net.ssl.SSLHandshakeException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public class ExceptionEngine {
    /**
     * 未知错误
     */
    public static final String UN_KNOWN_ERROR = "1000";

    /**
     * 解析服务器响应数据错误
     */
    public static final String ANALYTIC_SERVER_DATA_ERROR = "1001";

    /**
     * 解析客户端数据错误
     */
    public static final String ANALYTIC_CLIENT_DATA_ERROR = "1002";

    /**
     * 网络连接错误
     */
    public static final String CONNECT_ERROR = "1003";

    /**
     * 网络连接超时
     */
    public static final String TIME_OUT_ERROR = "1004";

    /**
     * HTTP statuses are kept as strings so the switch below can compare them with
     * httpException.code() + "" and callers can compare them with ApiException codes.
     */
    public static final String UNAUTHORIZED = "401";

    public static final String FORBIDDEN = "403";

    public static final String NOT_FOUND = "404";

    public static final String REQUEST_TIMEOUT = "408";

    public static final String INTERNAL_SERVER_ERROR = "500";

    public static final String BAD_GATEWAY = "502";

    public static final String SERVICE_UNAVAILABLE = "503";

    public static final String GATEWAY_TIMEOUT = "504";

    /**
     * 将Exception转换为ApiException
     */
    public static ApiException handleException(Throwable e) {
        ApiException ex;
        e.printStackTrace();
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // This first ApiException carries the raw status code, and it is what gets returned on
            // the early exit below and in the default branch.
            ex = new ApiException(e, httpException.code() + "");
            String message;
            try {
                // Without a response or an error body the method returns here with the status code
                // but no message, so the switch below, including the 401 logout event, is skipped.
                if (httpException.response() == null || httpException.response().errorBody() == null) {
                    return ex;
                }
                String string = httpException.response().errorBody().string();
                JSONObject jsonObject = new JSONObject(string);
                message = jsonObject.optString("message");
            } catch (Exception e1) {
                message = "";
                ex.setMsg("网络错误");
            }
            switch (httpException.code() + "") {
                case UNAUTHORIZED:
                    ex = new ApiException(e, UNAUTHORIZED);
                    ex.setMsg(message);
                    // A 401 also posts a sticky logout event, so a main screen that registers later
                    // still receives it; the main screen removes it once handled.
                    EventBus.getDefault().postSticky(new EventMessage("MESSAGE_USER_LOGOUT"));
                    break;
                case FORBIDDEN:
                    ex = new ApiException(e, FORBIDDEN);
                    ex.setMsg(message);
                    break;
                case REQUEST_TIMEOUT:
                    ex = new ApiException(e, REQUEST_TIMEOUT);
                    ex.setMsg(message);
                    break;
                case INTERNAL_SERVER_ERROR:
                    ex = new ApiException(e, INTERNAL_SERVER_ERROR);
                    ex.setMsg(message);
                    break;
                case BAD_GATEWAY:
                    ex = new ApiException(e, BAD_GATEWAY);
                    ex.setMsg(message);
                    break;
                case SERVICE_UNAVAILABLE:
                    ex = new ApiException(e, SERVICE_UNAVAILABLE);
                    ex.setMsg(message);
                    break;
                case GATEWAY_TIMEOUT:
                    ex = new ApiException(e, GATEWAY_TIMEOUT);
                    ex.setMsg(message);
                    break;
                case NOT_FOUND:
                    ex = new ApiException(e, NOT_FOUND);
                    // A 404 whose message contains 密码 is replaced by a fixed account-or-password
                    // text; other 404 messages pass through unchanged.
                    ex.setMsg(message.contains("密码") ? "账号或密码错误" : message);
                    break;
                default:
                    // Any other status, for example 418, keeps the ApiException built above with
                    // its numeric code and a generic network-error message.
                    ex.setMsg("网络错误");
                    break;
            }
            return ex;
        } else if (e instanceof ServerException) {    //服务器返回的错误
            ServerException resultException = (ServerException) e;
            // ServerException already holds the code and message reported by the server, so both
            // are copied unchanged.
            ex = new ApiException(resultException, resultException.getCode());
            ex.setMsg(resultException.getMsg());
            return ex;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException
                || e instanceof MalformedJsonException) {
            e.printStackTrace();
            // Gson and org.json parse failures and java.text.ParseException all become code 1001.
            ex = new ApiException(e, ANALYTIC_SERVER_DATA_ERROR);
            ex.setMsg("解析错误");
            return ex;
        } else if (e instanceof ConnectException
                || e instanceof javax.net.ssl.SSLHandshakeException
                || e instanceof UnknownHostException) {
            // Refused connections, failed TLS handshakes and unresolved hosts share code 1003,
            // which HttpRxCallback turns into a disconnect event.
            ex = new ApiException(e, CONNECT_ERROR);
            ex.setMsg("连接失败！请检查您的网络");
            return ex;
        } else if (e instanceof SocketTimeoutException) {
            // A socket timeout gets the local code 1004, which is separate from an HTTP 408 sent
            // by the server.
            ex = new ApiException(e, TIME_OUT_ERROR);
            ex.setMsg("网络超时");
            return ex;
        } else {
            // Everything else, including runtime exceptions, becomes code 1000.
            ex = new ApiException(e, UN_KNOWN_ERROR);
            ex.setMsg("未知错误");
            return ex;
        }
    }
}
