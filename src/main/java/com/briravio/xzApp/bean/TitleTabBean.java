package com.briravio.xzApp.bean;

/**
 * One news tab of id=dingyuelanmu: its title, the subscriber that picks the page type, and
 * the datalinker URL the page loads.
 */
public class TitleTabBean {
    private String title;
    private String subscriber;
    private String datalinker;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubscriber() {
        return subscriber;
    }

    public void setSubscriber(String subscriber) {
        this.subscriber = subscriber;
    }

    public String getDatalinker() {
        return datalinker;
    }

    public void setDatalinker(String datalinker) {
        this.datalinker = datalinker;
    }
}
