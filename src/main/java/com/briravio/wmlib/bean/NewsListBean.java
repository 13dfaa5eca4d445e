/*
 * Carries one portal news item and its optional image lists as a mutable bean filled through
 * setters. It and its nested picture type implement Serializable, so a whole item, lists included,
 * can go through Java serialization. That only keeps working while every object it reaches, list
 * elements included, is serializable as well.
 */
package com.briravio.wmlib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A portal news item (newslist.rs_lists of the notice and volunteer-home lists; the picture news):
 * dateline is a Unix time in seconds, pictures the images of a several-image item, picstatarrays
 * the pictures of a picture news item, each with its caption.
 */
public class NewsListBean implements Serializable {
    private String id;
    private String title;
    private String source;
    /**
     * Seconds held as a string: parse it to a long and multiply by 1000 before using it as Java
     * milliseconds, e.g. 1000 seconds becomes 1000000 ms.
     */
    private String dateline;
    private String thumb;
    /**
     * Stays null if never set, so readers check it before iterating.
     */
    private List<String> pictures;
    private String url;
    private String shareurl;
    /**
     * The element type is the nested class below; it must itself stay Serializable, or serializing
     * this item throws NotSerializableException.
     */
    private List<PicstatarraysBean> picstatarrays;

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

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public List<PicstatarraysBean> getPicstatarrays() {
        return picstatarrays;
    }

    public void setPicstatarrays(List<PicstatarraysBean> picstatarrays) {
        this.picstatarrays = picstatarrays;
    }

    /**
     * Static, so it holds no reference to an enclosing item and can be built and serialized on its
     * own.
     */
    public static class PicstatarraysBean implements Serializable {
        private String thumbs;
        private String pstat;

        public String getThumbs() {
            return thumbs;
        }

        public void setThumbs(String thumbs) {
            this.thumbs = thumbs;
        }

        public String getPstat() {
            return pstat;
        }

        public void setPstat(String pstat) {
            this.pstat = pstat;
        }
    }
}
