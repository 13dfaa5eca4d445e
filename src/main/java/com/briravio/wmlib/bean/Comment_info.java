/*
 * Models a paged list response: an outer holder with a status string and a content block, where
 * the content holds a list of records and the paging counts. The nesting follows the data:
 * Comment_info owns a TContent, which owns a List of TRslist records, so a reader walks
 * getContent().getRslist() to reach the rows. Any link in that chain may be null if it was never
 * set. All classes are plain mutable holders with no logic, and both nested classes are static, so
 * they can be created without an outer instance.
 */
package com.briravio.wmlib.bean;

import java.util.List;

public class Comment_info {

    private TContent content;
    /**
     * Kept as a String, so callers compare text values rather than numbers.
     */
    private String status;

    public void setContent(TContent content) {
        this.content = content;
    }

    public TContent getContent() {
        return content;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public static class TContent {

        /**
         * The setter stores the list reference it is given, so later changes to the caller's list
         * show through getRslist.
         */
        private List<TRslist> rslist;
        /**
         * total and psize are Strings, while totalpage and pageid are Integer. The strings must be
         * parsed before any arithmetic. The Integer getters can return null, which throws
         * NullPointerException if unboxed to int.
         */
        private String total;
        private String psize;
        private Integer totalpage;
        private Integer pageid;

        public void setRslist(List<TRslist> rslist) {
            this.rslist = rslist;
        }

        public List<TRslist> getRslist() {
            return rslist;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getTotal() {
            return total;
        }

        public void setPsize(String psize) {
            this.psize = psize;
        }

        public String getPsize() {
            return psize;
        }

        public void setTotalpage(Integer totalpage) {
            this.totalpage = totalpage;
        }

        public Integer getTotalpage() {
            return totalpage;
        }

        public void setPageid(Integer pageid) {
            this.pageid = pageid;
        }

        public Integer getPageid() {
            return pageid;
        }

        /**
         * Static and nested inside TContent, so code outside refers to it as
         * Comment_info.TContent.TRslist.
         */
        public static class TRslist {
            private String id;
            private String alias;
            private String addtime;
            private String content;
            private String tid;
            /**
             * uid is the only numeric field of a record. As an Integer it stays null when never
             * set instead of defaulting to 0.
             */
            private Integer uid;
            private String avatar;
            private String ip;

            /**
             * The three admin fields are independent of the main record fields. Each can be null
             * on its own.
             */
            private String admin_id;
            private String adm_content;
            private String adm_time;

            public void setIp(String ip) {
                this.ip = ip;
            }

            public String getIp() {
                return ip;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getContent() {
                return content;
            }

            public void setUid(Integer uid) {
                this.uid = uid;
            }

            public Integer getUid() {
                return uid;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getId() {
                return id;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public String getAddtime() {
                return addtime;
            }

            public void setAdm_content(String adm_content) {
                this.adm_content = adm_content;
            }

            public String getAdm_content() {
                return adm_content;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public String getAlias() {
                return alias;
            }

            public void setAdm_time(String adm_time) {
                this.adm_time = adm_time;
            }

            public String getAdm_time() {
                return adm_time;
            }

            public void setAdmin_id(String admin_id) {
                this.admin_id = admin_id;
            }

            public String getAdmin_id() {
                return admin_id;
            }

            public void setTid(String tid) {
                this.tid = tid;
            }

            public String getTid() {
                return tid;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
