/*
 * Holds one team's dept id and name with a selection flag; selected starts false, and an unset
 * deptId reads 0.
 */
package com.briravio.wmlib.bean;

/**
 * A volunteer team (dept/query/team/info), with its chosen mark in the picker.
 */
public class TeamListBean {
    private int deptId;
    private String name;
    /**
     * Changes through setSelected; nothing here clears other teams' flags, so keeping a single
     * choice is up to the caller.
     */
    private boolean selected;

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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
