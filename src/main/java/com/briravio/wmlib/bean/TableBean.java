/*
 * Groups two nested bean types used for a portal table page. TableBean declares no fields of its
 * own. Its nested classes are static, so each is created and filled without a TableBean instance.
 */
package com.briravio.wmlib.bean;

import java.util.List;

/**
 * A portal table page: its banner items and its news list.
 */
public class TableBean {

    /**
     * Each field is a string that stays null until set.
     */
    public static class HdsListBean {
        private String id;
        private String title;
        private String thumb;
        private String url;
        private String shareurl;
        private String date;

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

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getShareurl() {
            return shareurl;
        }

        public void setShareurl(String shareurl) {
            this.shareurl = shareurl;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }

    /** A page of the table's news list. */
    public static class NewslistBean {

        /**
         * Has the same fields as NewsListBean except picstatarrays, and unlike that class it is
         * not Serializable.
         */
        public static class RsListsBean {
            private String id;
            private String title;
            private String source;
            /**
             * Seconds as text; for example, 60 here is 60000 ms for Java time APIs.
             */
            private String dateline;
            private String thumb;
            /**
             * Null until filled, so check it before iterating.
             */
            private List<String> pictures;
            private String url;
            private String shareurl;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getSource() {
                return source;
            }

            public String getDateline() {
                return dateline;
            }

            public String getThumb() {
                return thumb;
            }

            public List<String> getPictures() {
                return pictures;
            }

            public String getUrl() {
                return url;
            }

            public String getShareurl() {
                return shareurl;
            }
        }
    }
}
