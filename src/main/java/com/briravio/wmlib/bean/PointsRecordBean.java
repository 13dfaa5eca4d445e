/*
 * Plain holder for one points change, filled through setters.
 */
package com.briravio.wmlib.bean;

/**
 * One change of the member's points (U/query/score/info/{id}): what it was for, the points gained
 * (negative when spent) and when.
 */
public class PointsRecordBean {
    private String remark;
    /**
     * Signed, so adding the credits of all records gives the net change; for example, +20 and -5
     * give 15.
     */
    private int credit;
    /**
     * Text, not parsed here.
     */
    private String updateTime;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
