/*
 * Carries one server response. Fields have getters only, and isSuccess compares code with
 * SUCCESS_CODE.
 */
package com.quadalio.accelerator.model;

/**
 * The server's answer to every API call: code 200 is success, msg the server's text, data the
 * payload. userCode is "-1" when the login token is no longer valid, resultCode "-1" when the
 * app's own check failed; both are "0" otherwise.
 */
public class ResultModel<T> {
    public static final int SUCCESS_CODE = 200;

    private int code;
    private String msg;
    private T data;
    private String userCode;
    private String resultCode;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getResultCode() {
        return resultCode;
    }

    /**
     * Looks only at code; userCode and resultCode are not consulted, so callers that care about
     * them must read them separately.
     */
    public boolean isSuccess() {
        return code == SUCCESS_CODE;
    }
}
