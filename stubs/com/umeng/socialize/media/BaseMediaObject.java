// Stand-in for the Umeng share media base (com.umeng.socialize.media), whose SDK no registry here serves:
// what a shared web page, video or image carries (link, title, description, thumbnail).
package com.umeng.socialize.media;

public abstract class BaseMediaObject {
    protected String url;
    protected String title;
    protected String description;
    protected UMImage thumb;

    BaseMediaObject(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public String getTitle() {
        return title;
    }

    public String toUrl() {
        return url;
    }
}
