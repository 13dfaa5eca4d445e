/*
 * Holds one news item as strings only, set through setters; no field is parsed, split or converted
 * here.
 */
package com.briravio.wmlib.bean;

/**
 * A portal news item (recommendNews newslist/hds_list, rs_lists, rslist, newxmlbList): dateline is
 * a Unix time in seconds; thumb may hold several image URLs separated by commas, and pictures the
 * JSON array of them once split.
 */
public class XWBean {
    private String id;
    private String title;
    /**
     * May be one URL or several joined by commas: splitting a,b on commas gives two images, and a
     * value without a comma gives one.
     */
    private String thumb;
    /**
     * A JSON array held as text, not a List, so readers must parse it; null until set.
     */
    private String pictures;
    private String source;
    /**
     * Seconds as text: 86400 is one day, and multiplying by 1000 gives Java milliseconds.
     */
    private String dateline;
    private String linkerapp; // app link; without one a detail URL is built from the id
    /**
     * Another link field kept beside linkerapp; nothing here chooses between them.
     */
    private String linkurl;
    private String writer;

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

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getPictures() {
        return pictures;
    }

    public void setPictures(String pictures) {
        this.pictures = pictures;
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

    public String getLinkerapp() {
        return linkerapp;
    }

    public void setLinkerapp(String linkerapp) {
        this.linkerapp = linkerapp;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }

    public String getWriter() {
        return writer;
    }

    public void setWriter(String writer) {
        this.writer = writer;
    }
}
