/*
 * Carries one short video post from the grid to the player: its ugcId and text, the video and
 * thumbnail addresses, the author's alias and avatar, parseCount and the parse flag. The int and
 * boolean fields default to 0 and false when the response leaves them out.
 */
package com.briravio.xzApp.bean;

import java.io.Serializable;

/**
 * One short video of the post list (api/contribution/ugc/app/get/list, type 3): the post, its
 * author and its like count. Serializable, as the grid hands its list to the player screen.
 */
public class SmallVideoBean implements Serializable {
    /**
     * Identifies the post; a value of 0 means it was never set.
     */
    private int ugcId;
    private String textContent;
    private String videoUrl;
    private String thumb;
    private String alias;
    private String avatar;
    /**
     * An int, so it stays 0 when the response has no such key.
     */
    private int parseCount;
    private boolean parse;

    public int getUgcId() {
        return ugcId;
    }

    public void setUgcId(int ugcId) {
        this.ugcId = ugcId;
    }

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getParseCount() {
        return parseCount;
    }

    public void setParseCount(int parseCount) {
        this.parseCount = parseCount;
    }

    /**
     * Named in the standard boolean form, so bean-based JSON mapping reads and writes it under the
     * property parse.
     */
    public boolean isParse() {
        return parse;
    }

    public void setParse(boolean parse) {
        this.parse = parse;
    }
}
