/*
 * Pairs a tab's display title with a subscriber string; the constructor sets both together, and
 * the setters can replace either later.
 */
package com.briravio.xzApp.bean;

public class RmTabBean {
    private String tabTitle;
    private String subscriber;

    public RmTabBean(String tabTitle, String subscriber) {
        this.tabTitle = tabTitle;
        this.subscriber = subscriber;
    }

    public String getTabTitle() {
        return tabTitle;
    }

    public void setTabTitle(String tabTitle) {
        this.tabTitle = tabTitle;
    }

    public String getSubscriber() {
        return subscriber;
    }

    public void setSubscriber(String subscriber) {
        this.subscriber = subscriber;
    }
}
