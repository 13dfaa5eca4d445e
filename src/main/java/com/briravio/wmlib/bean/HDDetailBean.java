/*
 * Carries the activity list entry's fields plus location and range, but not the signIn and
 * signDown flags. It is a separate class from ActivityBeans, so a change to a shared field must be
 * made in both. Being Serializable lets the whole object travel as one Intent extra.
 */
package com.briravio.wmlib.bean;

import java.io.Serializable;

/**
 * An activity's detail (activity/query/info/{id}), handed on to the sign-in, punch and missed-punch
 * screens; times are "yyyy-MM-dd HH:mm:ss", the place's coordinates are strings and signInRange is
 * in metres.
 */
public class HDDetailBean implements Serializable {
    /**
     * 0 when absent, and not linked to an ActivityBeans id by anything in this class.
     */
    private int id;
    private String activityName;
    private String contactPeopleName;
    private String contactPhone;
    private String place;
    private String introduction;
    private String startTime;
    private String endTime;
    /**
     * Kept as text with the start/end pair's pattern, so two values compare in time order with
     * String.compareTo because the format is fixed-width.
     */
    private String punchStartTime;
    private String punchEndTime;
    private int isPunch; // 1: the activity has a punch period (sign-in and sign-out)
    /**
     * A missing key leaves this at 0, which reads as not finished.
     */
    private int status; // 2 and above: finished
    /**
     * Coordinates are text: Double.parseDouble on a null value throws NullPointerException, and on
     * non-numeric text throws NumberFormatException.
     */
    private String longitude;
    private String latitude;
    /**
     * Metres as an int, 0 when absent. A check such as distance <= signInRange then only passes at
     * 0 metres.
     */
    private int signInRange;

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

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public int getSignInRange() {
        return signInRange;
    }

    public void setSignInRange(int signInRange) {
        this.signInRange = signInRange;
    }
}
