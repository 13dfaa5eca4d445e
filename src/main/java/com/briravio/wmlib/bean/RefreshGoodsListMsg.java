/*
 * Carries a single leaveNum string, set at construction and changeable later through its setter.
 * There is no no-argument constructor.
 */
package com.briravio.wmlib.bean;

public class RefreshGoodsListMsg {
    private String leaveNum;

    public RefreshGoodsListMsg(String leaveNum) {
        this.leaveNum = leaveNum;
    }

    public String getLeaveNum() {
        return leaveNum;
    }

    public void setLeaveNum(String leaveNum) {
        this.leaveNum = leaveNum;
    }
}
