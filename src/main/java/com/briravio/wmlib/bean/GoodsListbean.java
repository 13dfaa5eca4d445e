/*
 * Plain holder for one points-mall product, with a getter and a setter per field. Numbers arrive
 * as ints, except realPrice, which stays text.
 */
package com.briravio.wmlib.bean;

/**
 * A product of the points mall (mmall/product).
 */
public class GoodsListbean {
    private int productId;
    private String productName;
    private String mainImage;
    /**
     * Kept as a single string, so it must be parsed as JSON before the URLs can be iterated.
     */
    private String subImages; // JSON array of image URLs
    private String detail; // URL of the detail page
    private int integral;
    /**
     * Text, so parse it before any arithmetic or comparison.
     */
    private String realPrice;
    /**
     * A missing key leaves this at 0, which is neither 2 nor -1.
     */
    private int status; // 2 sold out, -1 removed
    /**
     * Defaults to 0 when the answer omits it, the same value as a product with no stock.
     */
    private int stock;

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

    public String getMainImage() {
        return mainImage;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    public String getSubImages() {
        return subImages;
    }

    public void setSubImages(String subImages) {
        this.subImages = subImages;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public String getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(String realPrice) {
        this.realPrice = realPrice;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }
}
