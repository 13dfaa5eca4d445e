/*
 * The code and payload are set only by the constructor and never change. Receivers branch on
 * getCode to know what getData holds.
 */
package com.briravio.wmlib.bean;

/**
 * An EventBus event that every wmlib screen receives: a code telling what happened, and its data
 * (e.g. 153 with a RefreshGoodsListMsg after an exchange).
 */
public class EventMessage<T> {
    private int code;
    private T data;

    public EventMessage(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
