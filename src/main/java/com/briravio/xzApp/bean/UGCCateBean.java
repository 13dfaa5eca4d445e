/*
 * Mutable data holder for a category record with an id, a type name, an online flag, a creation
 * time kept as text and a deletion flag.
 */
package com.briravio.xzApp.bean;

/**
 * With no declared constructor only the default one exists, so the ints start at 0 and the strings
 * at null until their setters fill them.
 */
public class UGCCateBean {
    private int id;
    private String ugcTypeName;
    private int isOnline;
    private String createdTime;
    private int delFlag;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUgcTypeName() {
        return ugcTypeName;
    }

    public void setUgcTypeName(String ugcTypeName) {
        this.ugcTypeName = ugcTypeName;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }
}
