/*
 * Holds one topic as three strings with getters and setters. No checks are made, so any field may
 * be null.
 */
package com.briravio.xzApp.bean;

/**
 * One topic of a 专题 list: thumbnail, title and the datalinks URL of its news.
 */
public class ZTBean {
    private String title;
    private String thumb;
    /**
     * Spelled datalinks here, not datalinker as in the other beans, and the accessors follow that
     * spelling.
     */
    private String datalinks;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getDatalinks() {
        return datalinks;
    }

    public void setDatalinks(String datalinks) {
        this.datalinks = datalinks;
    }
}
