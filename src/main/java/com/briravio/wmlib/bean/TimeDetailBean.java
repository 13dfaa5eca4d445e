/*
 * Holds one hours record as three strings, set through setters and never parsed here.
 */
package com.briravio.wmlib.bean;

/**
 * One volunteer-hours record (activity/find/time/info).
 */
public class TimeDetailBean {
    private String activityName;
    /**
     * Kept as text; a caller summing records must parse each one, and Integer.parseInt throws
     * NumberFormatException on a value such as 1.5.
     */
    private String serverTime;
    private String updateTime;

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
