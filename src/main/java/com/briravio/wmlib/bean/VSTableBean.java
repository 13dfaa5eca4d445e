package com.briravio.wmlib.bean;

public class VSTableBean {
    public static class ContentBean {
    }
}
