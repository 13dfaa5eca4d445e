/*
 * Holds the logged-in member as read back from preferences: the id, login name, display alias,
 * avatar address and gender. VIPFragment treats a null read as logged out, and when a member is
 * present it shows the alias and username.
 */
package com.briravio.xzApp.bean;

/**
 * The logged-in app member, stored as JSON under "user_info".
 */
public class VIPInfo {
    private String memberId;
    private String username;
    private String alias;
    private String avatar;
    /**
     * An int code that is 0 when the stored JSON has no gender.
     */
    private int gender;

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
}
