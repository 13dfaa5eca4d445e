package com.briravio.wmlib.bean;

public class OrderListBean {
    public static class OrderItemEntityListBean {
    }
    public static class ShippingEntityBean {
    }
}
