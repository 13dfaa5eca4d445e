/*
 * Plain holder for one activity of the list, with a getter and a setter per field and no logic.
 * Times are kept as the server's text, and the flags are raw numbers or booleans that callers
 * interpret.
 */
package com.briravio.wmlib.bean;

/**
 * An activity of the activity list (activity/query/app/list); times are "yyyy-MM-dd HH:mm:ss".
 */
public class ActivityBeans {
    /**
     * An int defaults to 0 when the answer omits it, so 0 cannot be told apart from a missing id.
     */
    private int id;
    private String activityName;
    private String contactPeopleName;
    private String contactPhone;
    private String place;
    private String introduction;
    /**
     * Nothing here parses these texts. Because the pattern is fixed-width and starts with the
     * largest unit, two such strings compare in time order with String.compareTo, while anything
     * else needs parsing with that pattern.
     */
    private String startTime;
    private String endTime;
    /**
     * The punch window only matters when isPunch is 1; otherwise these fields may be null.
     */
    private String punchStartTime;
    private String punchEndTime;
    private int isPunch; // 1: the activity has punch-in
    /**
     * A missing key leaves this at 0, which reads as not finished.
     */
    private int status; // 2 and above: finished
    /**
     * Both signIn and signDown default to false when the answer omits them.
     */
    private boolean signIn;
    private boolean signDown;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getContactPeopleName() {
        return contactPeopleName;
    }

    public void setContactPeopleName(String contactPeopleName) {
        this.contactPeopleName = contactPeopleName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getPunchStartTime() {
        return punchStartTime;
    }

    public void setPunchStartTime(String punchStartTime) {
        this.punchStartTime = punchStartTime;
    }

    public String getPunchEndTime() {
        return punchEndTime;
    }

    public void setPunchEndTime(String punchEndTime) {
        this.punchEndTime = punchEndTime;
    }

    public int getIsPunch() {
        return isPunch;
    }

    public void setIsPunch(int isPunch) {
        this.isPunch = isPunch;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isSignIn() {
        return signIn;
    }

    public void setSignIn(boolean signIn) {
        this.signIn = signIn;
    }

    public boolean isSignDown() {
        return signDown;
    }

    public void setSignDown(boolean signDown) {
        this.signDown = signDown;
    }
}
