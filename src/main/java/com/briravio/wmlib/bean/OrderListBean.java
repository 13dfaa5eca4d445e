/*
 * Models one member order as serializable beans: the order with its number, integral and status,
 * the ordered items, and the address it goes to. The nested item and address types also implement
 * Serializable, because Java serialization needs every object it reaches to do so. Only setters
 * fill these fields, and no value is derived from another.
 */
package com.briravio.wmlib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An order of the member (mmall/order/selectUserOrder); status 10 to redeem, 20 to collect.
 */
public class OrderListBean implements Serializable {
    private String orderNo;
    private int integral;
    /**
     * Compared by number: 10 means to redeem and 20 to collect. An unset field reads 0, which
     * matches neither, so readers need a default branch.
     */
    private int status;
    /**
     * Null until set, so check it before iterating.
     */
    private List<OrderItemEntityListBean> orderItemEntityList;
    private ShippingEntityBean shippingEntity;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<OrderItemEntityListBean> getOrderItemEntityList() {
        return orderItemEntityList;
    }

    public void setOrderItemEntityList(List<OrderItemEntityListBean> orderItemEntityList) {
        this.orderItemEntityList = orderItemEntityList;
    }

    public ShippingEntityBean getShippingEntity() {
        return shippingEntity;
    }

    public void setShippingEntity(ShippingEntityBean shippingEntity) {
        this.shippingEntity = shippingEntity;
    }

    public static class OrderItemEntityListBean implements Serializable {
        private int productId;
        private String productName;
        private String productImage;
        /**
         * Stored beside quantity, but never multiplied here, so a line total such as 50 × 2 = 100
         * is left for callers to compute.
         */
        private int currentUnitIntegral;
        /**
         * Count of this product in the order; an unset field reads 0.
         */
        private int quantity;

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductImage() {
            return productImage;
        }

        public void setProductImage(String productImage) {
            this.productImage = productImage;
        }

        public int getCurrentUnitIntegral() {
            return currentUnitIntegral;
        }

        public void setCurrentUnitIntegral(int currentUnitIntegral) {
            this.currentUnitIntegral = currentUnitIntegral;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }
    }

    /**
     * Holds only the address parts, with no name or phone, unlike OrderDetailBean.ShippingBean.
     */
    public static class ShippingEntityBean implements Serializable {
        /**
         * Each part may be null; a caller joining province, city, district and address must check
         * each one.
         */
        private String receiverPrivince;
        private String receiverCity;
        private String receiverDistrict;
        private String receiverAddress;

        public String getReceiverPrivince() {
            return receiverPrivince;
        }

        public void setReceiverPrivince(String receiverPrivince) {
            this.receiverPrivince = receiverPrivince;
        }

        public String getReceiverCity() {
            return receiverCity;
        }

        public void setReceiverCity(String receiverCity) {
            this.receiverCity = receiverCity;
        }

        public String getReceiverDistrict() {
            return receiverDistrict;
        }

        public void setReceiverDistrict(String receiverDistrict) {
            this.receiverDistrict = receiverDistrict;
        }

        public String getReceiverAddress() {
            return receiverAddress;
        }

        public void setReceiverAddress(String receiverAddress) {
            this.receiverAddress = receiverAddress;
        }
    }
}
