package com.briravio.wmlib.bean;

public class OrderDetailBean {
    public static class CartDTOBean {
        public static class CartProductDTOListBean {
        }
    }
    public static class ShippingBean {
    }
}
