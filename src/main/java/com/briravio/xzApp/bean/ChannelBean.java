/*
 * Holds one live channel as the feed sends it: its title, thumbnail image, stream address in
 * zhibourl and the adjudge flag, with plain getters and setters and no checks.
 */
package com.briravio.xzApp.bean;

/**
 * One live channel of id=xuexiyuandixm (livesList_arr); adjudge "2" marks a 财贸 stream.
 */
public class ChannelBean {
    private String title;
    private String thumb;
    private String zhibourl;
    /**
     * Kept as a String, so compare it with "2" using equals, not as a number.
     */
    private String adjudge;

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

    public String getZhibourl() {
        return zhibourl;
    }

    public void setZhibourl(String zhibourl) {
        this.zhibourl = zhibourl;
    }

    public String getAdjudge() {
        return adjudge;
    }

    public void setAdjudge(String adjudge) {
        this.adjudge = adjudge;
    }
}
