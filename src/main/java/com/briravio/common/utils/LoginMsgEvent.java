/*
 * An immutable event carrying only the login state code, read through getCode.
 */
package com.briravio.common.utils;

/**
 * Posted on EventBus when the member logs in (0) or out (-1).
 */
public class LoginMsgEvent {
    private final int code;

    public LoginMsgEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
