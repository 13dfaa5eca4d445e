/*
 * Each entry carries a title, an identifier and a list link as plain strings. The list keeps the
 * order in which it was set, and nothing here sorts it or removes duplicates.
 */
package com.briravio.wmlib.bean;

import java.util.List;

/**
 * The channel list of the portal (id=dingyuelanmu): one ContentBean per channel tab.
 */
public class TitleBeanResp {
    /**
     * Null until set, so readers check it before building anything from it.
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public static class ContentBean {
        private String title;
        private String identifier;
        private String datalinker; // the URL of the channel's item list

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIdentifier() {
            return identifier;
        }

        public void setIdentifier(String identifier) {
            this.identifier = identifier;
        }

        public String getDatalinker() {
            return datalinker;
        }

        public void setDatalinker(String datalinker) {
            this.datalinker = datalinker;
        }
    }
}
