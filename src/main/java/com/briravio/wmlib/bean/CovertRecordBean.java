package com.briravio.wmlib.bean;

public class CovertRecordBean {
    public static class ContentBean {
        public static class RslistBean {
            public static class UrlexpressBean {
                public static class TracesBean {
                }
            }
        }
    }
}
