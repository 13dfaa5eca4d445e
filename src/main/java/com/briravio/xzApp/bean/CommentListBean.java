/*
 * Maps the comment response of a news item: a content object that holds one page of comments, its
 * page number, the page count and the total. Each comment keeps its fields as strings, so a reader
 * parses addtime and total itself. Nothing is checked, and a missing field stays null or 0.
 */
package com.briravio.xzApp.bean;

import java.util.List;

/**
 * The comments of a news item (c=comment&f=index).
 */
public class CommentListBean {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * One page of comments; total counts all comments of the news.
     */
    public static class ContentBean {
        /**
         * A String, not a number, even though it is a count, so parse it before doing sums with
         * it.
         */
        private String total;
        /**
         * An int that is 0 when the response leaves it out. Read it with totalpage, for example
         * pageid 2 and totalpage 2.
         */
        private int pageid;
        private int totalpage;
        /**
         * Stays null unless it is set, so check it before iterating.
         */
        private List<RslistBean> rslist;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public int getPageid() {
            return pageid;
        }

        public void setPageid(int pageid) {
            this.pageid = pageid;
        }

        public int getTotalpage() {
            return totalpage;
        }

        public void setTotalpage(int totalpage) {
            this.totalpage = totalpage;
        }

        public List<RslistBean> getRslist() {
            return rslist;
        }

        public void setRslist(List<RslistBean> rslist) {
            this.rslist = rslist;
        }

        /**
         * One comment: who wrote it (alias, avatar), the text, and addtime in epoch seconds.
         */
        public static class RslistBean {
            private String alias;
            private String avatar;
            private String content;
            /**
             * Epoch seconds as text; multiply by 1000 to get a Java millisecond time, so
             * "1600000000" becomes 1600000000000.
             */
            private String addtime;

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

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }
        }
    }
}
