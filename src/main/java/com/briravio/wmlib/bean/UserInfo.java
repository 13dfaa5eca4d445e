/*
 * Holder for one user's profile fields, all Strings, with a getter and setter for each and no
 * logic beyond storing values. Five team and department fields start as empty strings while the
 * rest start as null. Readers must therefore check the two groups differently when looking for an
 * absent value.
 */
package com.briravio.wmlib.bean;

import java.io.Serializable;

/**
 * Implementing Serializable lets an instance be written out with standard Java serialization.
 * Every field is a String, so no field blocks that.
 */
public class UserInfo implements Serializable {

    /**
     * Underscored field names such as user_id and group_id appear unchanged in accessor names like
     * getUser_id. Name-based property matching therefore sees the underscores.
     */
    private String user_id;
    private String avatar;
    private String fullname;
    private String mobile;
    private String alias;
    private String gender;
    private String directionps;
    private String tel;
    private String localized;
    private String address;
    private String villages;
    private String conversion;
    private String bornself;
    private String group_id;
    /**
     * Starting at "" means getUser_team, getTeam_id, getSpecialityuser, getDept_nam and getDept_id
     * return an empty string rather than null until a setter runs. Calling length or equals on
     * their results then does not throw. This lasts only until a setter stores null, because the
     * setters do not check.
     */
    private String user_team = "";
    private String team_id= "";
    private String specialityuser= "";
    private String dept_nam= "";
    private String dept_id= "";
    /**
     * point and honor are Strings that stay null until set, so any numeric use needs a null check
     * and parsing first.
     */
    private String point;
    private String honor;

    public void setPoint(String point) {
        this.point = point;
    }

    public String getPoint() {
        return point;
    }
    public void setHonor(String honor) {
        this.honor = honor;
    }

    public String getHonor() {
        return honor;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getFullname() {
        return fullname;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDirectionps() {
        return directionps;
    }

    public void setDirectionps(String directionps) {
        this.directionps = directionps;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getLocalized() {
        return localized;
    }

    public void setLocalized(String localized) {
        this.localized = localized;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getVillages() {
        return villages;
    }

    public void setVillages(String villages) {
        this.villages = villages;
    }

    public String getConversion() {
        return conversion;
    }

    public void setConversion(String conversion) {
        this.conversion = conversion;
    }

    public String getBornself() {
        return bornself;
    }

    public void setBornself(String bornself) {
        this.bornself = bornself;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getUser_team() {
        return user_team;
    }

    public void setUser_team(String user_team) {
        this.user_team = user_team;
    }

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public String getSpecialityuser() {
        return specialityuser;
    }

    public void setSpecialityuser(String specialityuser) {
        this.specialityuser = specialityuser;
    }

    public String getDept_nam() {
        return dept_nam;
    }

    public void setDept_nam(String dept_nam) {
        this.dept_nam = dept_nam;
    }

    public String getDept_id() {
        return dept_id;
    }

    /**
     * Like the other setters, it stores the argument unchecked, so passing null replaces the
     * empty-string default and getDept_id then returns null.
     */
    public void setDept_id(String dept_id) {
        this.dept_id = dept_id;
    }
}
