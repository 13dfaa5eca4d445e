/*
 * Holds one function-grid entry as strings; the bean serializes as a whole because every field is
 * a String.
 */
package com.briravio.wmlib.bean;

import java.io.Serializable;

/**
 * A function-grid entry of the home feed (recommendNews newxmlbList_arr): projectmarker names the
 * service it opens, datalinks / linkurl the list behind it.
 */
public class TabBean implements Serializable {
    private String title;
    private String thumb;
    /**
     * Read through two getters, getProjectmarker and getProjectmarks, which both return this one
     * field, so setProjectmarker changes what either caller sees.
     */
    private String projectmarker;
    /**
     * One of two link fields; nothing here chooses between datalinks and linkurl when both are
     * set.
     */
    private String datalinks;
    private String linkurl;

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

    public String getProjectmarker() {
        return projectmarker;
    }

    public void setProjectmarker(String projectmarker) {
        this.projectmarker = projectmarker;
    }

    /** The same marker, as NewsFunctionAdapter reads it. */
    public String getProjectmarks() {
        return projectmarker;
    }

    public String getDatalinks() {
        return datalinks;
    }

    public void setDatalinks(String datalinks) {
        this.datalinks = datalinks;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }
}
