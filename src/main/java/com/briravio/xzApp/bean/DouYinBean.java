/*
 * Carries one short video of the douyin feed: the title, the source, the rm_thumb cover image and
 * the video address, all as plain strings with getters and setters.
 */
package com.briravio.xzApp.bean;

/**
 * One short video of id=douyin.
 */
public class DouYinBean {
    private String title;
    private String source;
    /**
     * The field and its accessors keep the feed key rm_thumb exactly as it is sent.
     */
    private String rm_thumb;
    private String video;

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

    public String getRm_thumb() {
        return rm_thumb;
    }

    public void setRm_thumb(String rm_thumb) {
        this.rm_thumb = rm_thumb;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
