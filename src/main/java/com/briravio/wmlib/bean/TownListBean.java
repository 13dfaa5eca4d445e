package com.briravio.wmlib.bean;

public class TownListBean {
    public static class ChildrenBean {
    }
}
