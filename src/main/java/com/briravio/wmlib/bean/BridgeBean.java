/*
 * Holds one item's identifying and display fields as plain strings, each with a getter and setter
 * and no validation or derived values. It implements Serializable, so an instance can be written
 * out with standard Java serialization. That works only because every field is a String.
 */
package com.briravio.wmlib.bean;

import java.io.Serializable;

public class BridgeBean implements Serializable {
    private String id;
    private String title;
    private String contentUrl;//详情H5页面链接
    private String imgPath;
    private String shareUrl;//分享的链接
    private String newsSrc;
    private String newsDate;
    /**
     * Starts as "0" rather than null, so getIsActivity returns "0" until setIsActivity is called.
     * Every other field reads as null until it is set.
     */
    private String isActivity = "0";
    private String vedio;
    private String otherParam;
    private String medid_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getNewsSrc() {
        return newsSrc;
    }

    public void setNewsSrc(String newsSrc) {
        this.newsSrc = newsSrc;
    }

    public String getNewsDate() {
        return newsDate;
    }

    public void setNewsDate(String newsDate) {
        this.newsDate = newsDate;
    }

    public String getVedio() {
        return vedio;
    }

    public void setVedio(String vedio) {
        this.vedio = vedio;
    }

    public String getIsActivity() {
        return isActivity;
    }

    /**
     * No check is made here, so null or any text other than "0" is stored as given and replaces
     * the default.
     */
    public void setIsActivity(String isActivity) {
        this.isActivity = isActivity;
    }

    public String getOtherParam() {
        return otherParam;
    }

    public void setOtherParam(String otherParam) {
        this.otherParam = otherParam;
    }

    public String getMedid_id() {
        return medid_id;
    }

    /**
     * Like every setter in this class, it stores the argument unchecked. Passing null clears the
     * field.
     */
    public void setMedid_id(String medid_id) {
        this.medid_id = medid_id;
    }

}
