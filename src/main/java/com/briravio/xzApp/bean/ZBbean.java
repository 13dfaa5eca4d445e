/*
 * Holds one live broadcast: the title, the thumbnail, hits, the start time, zbaddress and the
 * video address, with plain accessors.
 */
package com.briravio.xzApp.bean;

/**
 * One live broadcast of id=xianchangzhibo; starttimes is in epoch seconds.
 */
public class ZBbean {
    private String title;
    private String thumb;
    /**
     * An int that stays 0 when the response leaves it out.
     */
    private int hits;
    /**
     * A long of epoch seconds; multiply by 1000 before building a Date, so 1600000000 becomes
     * 1600000000000 ms.
     */
    private long starttimes;
    private String zbaddress;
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

    public int getHits() {
        return hits;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    public long getStarttimes() {
        return starttimes;
    }

    public void setStarttimes(long starttimes) {
        this.starttimes = starttimes;
    }

    public String getZbaddress() {
        return zbaddress;
    }

    public void setZbaddress(String zbaddress) {
        this.zbaddress = zbaddress;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
