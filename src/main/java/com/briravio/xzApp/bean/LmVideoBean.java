/*
 * Holds one playable video of a column list: the title, the thumbnail image and the video address,
 * all plain strings read and set through accessors with no checks or defaults.
 */
package com.briravio.xzApp.bean;

/**
 * One video of a TV column's datalinker list.
 */
public class LmVideoBean {
    private String title;
    private String thumb;
    private String video;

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

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
