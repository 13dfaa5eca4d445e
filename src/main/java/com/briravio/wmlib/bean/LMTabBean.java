package com.briravio.wmlib.bean;

public class LMTabBean {
    public static class SonIdBean {
        public static class ChildrenBean {
        }
    }
}
