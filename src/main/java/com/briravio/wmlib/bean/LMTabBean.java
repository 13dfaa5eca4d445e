/*
 * Describes one home function entry and the column behind it. LMTabBean holds a SonIdBean with
 * sign and columnId, and ChildrenBean, nested inside SonIdBean, describes a column with its name
 * and isPush. Every level is Serializable, so an entry can be passed between screens as one
 * object.
 */
package com.briravio.wmlib.bean;

import java.io.Serializable;

/**
 * A function entry of the older home (contributionOther/appIndex "xiangmu"): itemIdentify names
 * the service it opens, sonId the column behind it.
 */
public class LMTabBean implements Serializable {
    /**
     * Text, so compare it with equals.
     */
    private String itemIdentify;
    private String itemName;
    private String logo;
    /**
     * Null when the entry has no sonId, so getSonId().getColumnId() needs a null check.
     */
    private SonIdBean sonId;

    public String getItemIdentify() {
        return itemIdentify;
    }

    public void setItemIdentify(String itemIdentify) {
        this.itemIdentify = itemIdentify;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public SonIdBean getSonId() {
        return sonId;
    }

    public void setSonId(SonIdBean sonId) {
        this.sonId = sonId;
    }

    public static class SonIdBean implements Serializable {
        private String sign;
        /**
         * An int that defaults to 0 when absent.
         */
        private int columnId;

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public int getColumnId() {
            return columnId;
        }

        public void setColumnId(int columnId) {
            this.columnId = columnId;
        }

        /**
         * A static nested class, referred to as LMTabBean.SonIdBean.ChildrenBean.
         */
        public static class ChildrenBean implements Serializable {
            private int columnId;
            private String columnName;
            /**
             * A missing key leaves this at 0, which is not 2, so such a column is not kept off.
             */
            private int isPush; // 2: kept off the tabs

            public int getColumnId() {
                return columnId;
            }

            public void setColumnId(int columnId) {
                this.columnId = columnId;
            }

            public String getColumnName() {
                return columnName;
            }

            public void setColumnName(String columnName) {
                this.columnName = columnName;
            }

            public int getIsPush() {
                return isPush;
            }

            public void setIsPush(int isPush) {
                this.isPush = isPush;
            }
        }
    }
}
