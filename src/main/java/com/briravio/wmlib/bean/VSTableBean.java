/*
 * Holds the tab list as strings set through setters; each entry pairs a display title with its
 * identifier.
 */
package com.briravio.wmlib.bean;

import java.util.List;

/**
 * The tabs of 志愿之家 (volunteer home): each tab's identifier is the cate of its list.
 */
public class VSTableBean {
    /**
     * Null until set; entries keep the order in which they were given, and nothing here sorts
     * them.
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
    }
}
