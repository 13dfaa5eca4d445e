/*
 * Small mutable message carrying a refresh flag plus an optional project id, focus type and
 * numeric code.
 */
package com.briravio.xzApp.bean;

public class RefreshMsgEvent {
    private boolean isRefresh;
    private String projectId;
    private String focusType;
    private int msgCode;

    /**
     * Only the flag is set here; projectId and focusType stay null and msgCode stays 0 until their
     * setters are called.
     */
    public RefreshMsgEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getFocusType() {
        return focusType;
    }

    public void setFocusType(String focusType) {
        this.focusType = focusType;
    }

    public int getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(int msgCode) {
        this.msgCode = msgCode;
    }
}
