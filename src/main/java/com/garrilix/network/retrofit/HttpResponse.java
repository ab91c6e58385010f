package com.garrilix.network.retrofit;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.annotations.SerializedName;

/**
 * 服务器返回的统一结构: {"code": 200, "success": true, "msg": "...", "data": ...}. Code 200 is success;
 * any other code is a server-side error whose msg is shown to the user.
 */
public class HttpResponse {

    public static final int SUCCESS_CODE = 200;

    private int code;

    @SerializedName(value = "msg", alternate = {"message"})
    private String msg;

    private JsonElement data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * The data part; an absent data reads as JSON null.
     */
    public JsonElement getData() {
        return data == null ? JsonNull.INSTANCE : data;
    }

    public boolean isSuccess() {
        return code == SUCCESS_CODE;
    }
}
