/*
 * Holds one recruiting activity as plain String fields with getters and setters and no logic of
 * its own. Nothing is validated or converted here, so a caller must parse times and counts and
 * read the status and sign-up flags itself.
 */
package com.briravio.wmlib.bean;

import java.io.Serializable;

/**
 * A recruiting activity (activity/query/regist/page).
 */
public class ZMListBean implements Serializable {
    /**
     * Every field stays null until its setter runs, and each getter returns whatever was set, null
     * included, with no default.
     */
    private String id;
    private String activityName;
    private String contactPeopleName;
    private String contactPhone;
    private String place;
    private String introduction;
    /**
     * Start and end times are kept as text in whatever format they arrive in, and nothing here
     * checks that startTime comes before endTime.
     */
    private String startTime;
    private String endTime;
    private String isSignUp; // not empty once the member signed up
    /**
     * This is a head count held as a String, so a caller that needs a number must parse it and
     * cope with null or non-numeric text.
     */
    private String recruitPeoples;
    private String recruitStatus; // "1": recruiting

    public String getId() {
        return id;
    }

    public void setId(String id) {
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

    public String getIsSignUp() {
        return isSignUp;
    }

    public void setIsSignUp(String isSignUp) {
        this.isSignUp = isSignUp;
    }

    public String getRecruitPeoples() {
        return recruitPeoples;
    }

    public void setRecruitPeoples(String recruitPeoples) {
        this.recruitPeoples = recruitPeoples;
    }

    public String getRecruitStatus() {
        return recruitStatus;
    }

    /**
     * Any value is accepted; only "1" has a stated meaning, and no other value is given one here.
     */
    public void setRecruitStatus(String recruitStatus) {
        this.recruitStatus = recruitStatus;
    }
}
