package com.nordaro.wpad.base;

/**
 * Response envelope shared by the server calls: {success, errors, message, code, data, totalCount}.
 * Typed responses extend BaseBean<T> with their data type; used raw, data stays whatever Gson makes of it
 * (a String, a Double, a Map or a List).
 */
public class BaseBean<T> extends STPBaseBean {

    private boolean success;
    private String errors;
    private String message;
    private T data;
    private int totalCount;

    public boolean isSuccess() {
        return success;
    }

    public String getErrors() {
        return errors;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
