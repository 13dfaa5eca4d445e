/*
 * Plain holder with one string field, which stays null until set.
 */
package com.briravio.wmlib.bean;

/**
 * A portal answer that carries only its message, in content.
 */
public class NormalResponse {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
