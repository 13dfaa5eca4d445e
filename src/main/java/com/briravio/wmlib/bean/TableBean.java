package com.briravio.wmlib.bean;

public class TableBean {
    public static class HdsListBean {
    }
    public static class NewslistBean {
        public static class RsListsBean {
        }
    }
}
