package com.garrilix.network.exception;

/**
 * 统一的请求异常: a string code (an HTTP status, a server code or one of ExceptionEngine's
 * client-side codes) and the message shown to the user.
 */
public class ApiException extends Exception {

    private final String code;
    private String msg;

    public ApiException(Throwable throwable, String code) {
        super(throwable);
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
