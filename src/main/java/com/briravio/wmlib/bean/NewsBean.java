/*
 * Holds one media-service contribution as plain strings, with a getter and setter per field;
 * nothing here parses, validates or converts, so callers decode atlas and updateTime themselves.
 */
package com.briravio.wmlib.bean;
/**
 * A contribution of the media service (news list, banner "HD", detail): atlas is a JSON array of
 * image URLs, content the URL of the article page, updateTime "yyyy-MM-dd HH:mm:ss".
 */
public class NewsBean {
    private String id;
    private String title;
    private String source;
    private String covers;
    /**
     * Kept as raw JSON text, not a list, so a reader must parse it; it stays null until set, and
     * nothing here checks that it is a valid array.
     */
    private String atlas;
    private String content;
    /**
     * Stored as text in the stated pattern; comparing or sorting by it needs parsing with that
     * pattern first, since this class never does it.
     */
    private String updateTime;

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

    public String getCovers() {
        return covers;
    }

    public void setCovers(String covers) {
        this.covers = covers;
    }

    public String getAtlas() {
        return atlas;
    }

    public void setAtlas(String atlas) {
        this.atlas = atlas;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
