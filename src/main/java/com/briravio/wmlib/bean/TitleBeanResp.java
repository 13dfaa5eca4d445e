package com.briravio.wmlib.bean;

public class TitleBeanResp {
    public static class ContentBean {
    }
}
