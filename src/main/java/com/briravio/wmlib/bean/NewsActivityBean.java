/*
 * Has the same newslist paging shape as CourseBean, but with no banner list. Its items carry
 * starttime and attr instead of dateline and video. The classes are separate, so code written for
 * one answer does not accept the other.
 */
package com.briravio.wmlib.bean;

import java.util.List;

/**
 * The portal's activity news (index.php?id=huodong): one page of newslist; an item with attr is shown
 * with a big image, starttime is "yyyy-MM-dd HH:mm:ss".
 */
public class NewsActivityBean {
    /**
     * Null when the answer lacks newslist, so check before reading the page.
     */
    private NewslistBean newslist;

    public NewslistBean getNewslist() {
        return newslist;
    }

    public void setNewslist(NewslistBean newslist) {
        this.newslist = newslist;
    }

    public static class NewslistBean {
        /**
         * Like CourseBean's, pageid and total arrive as ints and default to 0 when absent.
         */
        private int pageid;
        private int total;
        /**
         * Null when absent. Items keep the order they had in the answer.
         */
        private List<RsListsBean> rs_lists;

        public int getPageid() {
            return pageid;
        }

        public void setPageid(int pageid) {
            this.pageid = pageid;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<RsListsBean> getRs_lists() {
            return rs_lists;
        }

        public void setRs_lists(List<RsListsBean> rs_lists) {
            this.rs_lists = rs_lists;
        }

        public static class RsListsBean {
            private String id;
            private String title;
            private String url;
            private String thumb;
            private String shareurl;
            /**
             * Formatted text, unlike CourseBean's seconds-as-text dateline, so the two need
             * different parsing.
             */
            private String starttime;
            /**
             * Nothing in this class interprets this text. Only whether it is null is certain here.
             */
            private String attr;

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

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public String getShareurl() {
                return shareurl;
            }

            public void setShareurl(String shareurl) {
                this.shareurl = shareurl;
            }

            public String getStarttime() {
                return starttime;
            }

            public void setStarttime(String starttime) {
                this.starttime = starttime;
            }

            public String getAttr() {
                return attr;
            }

            public void setAttr(String attr) {
                this.attr = attr;
            }
        }
    }
}
