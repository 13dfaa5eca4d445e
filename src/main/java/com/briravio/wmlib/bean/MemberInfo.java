package com.briravio.wmlib.bean;

public class MemberInfo {
    public static class TeamListBean {
    }
}
