/*
 * Holds only message and data. data is an untyped Object, so callers cast or convert it to the
 * type they expect.
 */
package com.briravio.wmlib.bean;

/**
 * A member-service answer {code, message, data} whose data is a single value.
 */
public class DataResponse {
    private String message;
    private Object data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
