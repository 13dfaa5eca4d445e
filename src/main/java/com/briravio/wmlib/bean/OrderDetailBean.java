/*
 * Models the settlement answer for a product as a tree of beans: the top bean holds a cart wrapper
 * with its product rows, plus a list of pickup addresses. Every class in the tree implements
 * Serializable, which Java serialization requires of each object it reaches. Adding a nested type
 * that does not implement it would make serializing the whole bean throw NotSerializableException.
 * Nothing here computes or checks values; ints left unset read 0 and objects read null.
 */
package com.briravio.wmlib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The settlement of a product (mmall/order/showSettlement): the product and the pickup addresses.
 */
public class OrderDetailBean implements Serializable {
    /**
     * Wraps the product list one level down, so readers go through
     * getCartDTO().getCartProductDTOList() and must check each step for null.
     */
    private CartDTOBean cartDTO;
    /**
     * Addresses to choose from; null until set, and this class records no chosen one.
     */
    private List<ShippingBean> shipping;

    public CartDTOBean getCartDTO() {
        return cartDTO;
    }

    public void setCartDTO(CartDTOBean cartDTO) {
        this.cartDTO = cartDTO;
    }

    public List<ShippingBean> getShipping() {
        return shipping;
    }

    public void setShipping(List<ShippingBean> shipping) {
        this.shipping = shipping;
    }

    public static class CartDTOBean implements Serializable {
        private List<CartProductDTOListBean> cartProductDTOList;

        public List<CartProductDTOListBean> getCartProductDTOList() {
            return cartProductDTOList;
        }

        public void setCartProductDTOList(List<CartProductDTOListBean> cartProductDTOList) {
            this.cartProductDTOList = cartProductDTOList;
        }

        public static class CartProductDTOListBean implements Serializable {
            private int productId;
            private String productName;
            /**
             * Image location as text, passed on unchanged.
             */
            private String productMainImage;
            private int productIntegral;
            /**
             * Stock count as an int; 0 is also what an unset field reads, so 0 alone does not tell
             * an empty stock from a missing value.
             */
            private int productStock;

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

            public String getProductMainImage() {
                return productMainImage;
            }

            public void setProductMainImage(String productMainImage) {
                this.productMainImage = productMainImage;
            }

            public int getProductIntegral() {
                return productIntegral;
            }

            public void setProductIntegral(int productIntegral) {
                this.productIntegral = productIntegral;
            }

            public int getProductStock() {
                return productStock;
            }

            public void setProductStock(int productStock) {
                this.productStock = productStock;
            }
        }
    }

    /**
     * One pickup address; it is Serializable so the list above can be serialized together with the
     * rest of the bean.
     */
    public static class ShippingBean implements Serializable {
        /**
         * An unset id reads 0, so 0 cannot tell a real id from a missing one.
         */
        private int id;
        private String receiverName;
        private String receiverMobile;
        /**
         * Province, city, district and street address are kept apart; a caller that joins them
         * must handle each being null.
         */
        private String receiverPrivince;
        private String receiverCity;
        private String receiverDistrict;
        private String receiverAddress;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getReceiverName() {
            return receiverName;
        }

        public void setReceiverName(String receiverName) {
            this.receiverName = receiverName;
        }

        public String getReceiverMobile() {
            return receiverMobile;
        }

        public void setReceiverMobile(String receiverMobile) {
            this.receiverMobile = receiverMobile;
        }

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
