/*
 * Holds one TV column as plain strings: the title, the thumbnail and datalinker, the URL whose
 * response is a list of LmVideoBean videos. There is no logic here, only getters and setters.
 */
package com.briravio.xzApp.bean;

/**
 * One TV column of id=xuexiyuandixm (rs_lists), with the datalinker URL of its videos.
 */
public class LMBean {
    private String title;
    private String thumb;
    private String datalinker;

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

    public String getDatalinker() {
        return datalinker;
    }

    public void setDatalinker(String datalinker) {
        this.datalinker = datalinker;
    }
}
