/*
 * Holds a group of services for a service page: the group title and its list of entries, each with
 * a title, a thumbnail and a linkerapp address. ListBean is a static nested class, so an entry can
 * be built without a group.
 */
package com.briravio.xzApp.bean;

import java.util.List;

/**
 * A group of services: its title and the services in it.
 */
public class FwBean {
    private String title;
    /**
     * Stays null until it is set, so check it before iterating over the entries.
     */
    private List<ListBean> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One service of the group, opened in the web view at its linkerapp.
     */
    public static class ListBean {
        private String title;
        private String thumb;
        private String linkerapp;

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

        public String getLinkerapp() {
            return linkerapp;
        }

        public void setLinkerapp(String linkerapp) {
            this.linkerapp = linkerapp;
        }
    }
}
