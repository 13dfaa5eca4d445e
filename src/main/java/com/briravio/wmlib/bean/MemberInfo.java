/*
 * One object holding the volunteer's profile and their teams, with TeamListBean nested for each
 * team. No serialVersionUID is declared, so Java derives one from the class shape. Adding or
 * removing a field changes it, and a copy stored before the change then fails to deserialize with
 * InvalidClassException.
 */
package com.briravio.wmlib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The logged-in volunteer as the member service gives it (U/info "member", with the volunteer
 * extension's fields copied in); stored serialized by SPutil.
 */
public class MemberInfo implements Serializable {
    /**
     * Text, so compare it with equals.
     */
    private String memberId;
    private String username;
    private String alias;
    private String avatar;
    /**
     * A missing key leaves this at 0, which the mapping reads as 女, not 保密.
     */
    private int gender; // 1 男, 0 女, else 保密
    /**
     * Defaults to 0 when the answer omits it.
     */
    private int credit; // points
    /**
     * Minutes as text: "150" parses to 150, and 150 / 60 = 2 hours with 150 % 60 = 30 minutes
     * left.
     */
    private String serverTime; // volunteer minutes
    private String deptName;
    /**
     * split(",") gives one element per speciality, e.g. "a,b" gives "a" and "b". A null value
     * throws.
     */
    private String specialityuser; // specialities, comma-separated
    private String villages;
    private String conversion;
    private String machineCode;
    /**
     * Null when absent. Each entry pairs a deptId with its name.
     */
    private List<TeamListBean> teamList;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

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

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getSpecialityuser() {
        return specialityuser;
    }

    public void setSpecialityuser(String specialityuser) {
        this.specialityuser = specialityuser;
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

    public String getMachineCode() {
        return machineCode;
    }

    public void setMachineCode(String machineCode) {
        this.machineCode = machineCode;
    }

    public List<TeamListBean> getTeamList() {
        return teamList;
    }

    public void setTeamList(List<TeamListBean> teamList) {
        this.teamList = teamList;
    }

    public static class TeamListBean implements Serializable {
        private int deptId;
        private String name;

        public int getDeptId() {
            return deptId;
        }

        public void setDeptId(int deptId) {
            this.deptId = deptId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
