/*
 * Holds one news entry of the portal's lists as text fields plus a list of picture addresses.
 * Every field is a String or a List, so serialising it needs no custom code. The concrete list put
 * in pictures must itself be serialisable at runtime.
 */
package com.briravio.xzApp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One news item of the portal's lists (rs_lists, newslist, hds_list); dateline is in epoch
 * seconds. It travels to the detail screens as an extra, so it is Serializable.
 */
public class NewsBean implements Serializable {
    private String id;
    private String title;
    private String source;
    /**
     * Epoch seconds as text; multiply by 1000 for milliseconds, so "1500000000" becomes
     * 1500000000000L.
     */
    private String dateline;
    private String thumb;
    /**
     * Stays null unless it is set, so check it before reading the picture addresses.
     */
    private List<String> pictures;
    private String video;
    private String url;
    /**
     * A separate field from url, so the address that is shared can differ from the one that is
     * opened.
     */
    private String shareurl;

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

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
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
}
