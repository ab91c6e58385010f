package com.garrilix.network.exception;

/**
 * 服务器返回的错误: the envelope answered a code other than success.
 */
public class ServerException extends RuntimeException {

    private final String code;
    private final String msg;

    public ServerException(String code, String msg) {
        super(code + ": " + msg);
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
