/*
 * Holds two levels only: ChildrenBean has a name and a dept id and no further children.
 */
package com.briravio.wmlib.bean;

import java.util.List;

/**
 * A town (dept/count/office) with its villages; teamFlag 1 marks a team, not a town.
 */
public class TownListBean {
    private String name;
    /**
     * An unset field reads 0, so only an explicit 1 marks a team.
     */
    private int teamFlag;
    /**
     * Null until set, so check it before iterating; an empty list means no villages.
     */
    private List<ChildrenBean> children;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTeamFlag() {
        return teamFlag;
    }

    public void setTeamFlag(int teamFlag) {
        this.teamFlag = teamFlag;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    public static class ChildrenBean {
        private String name;
        /**
         * An unset dept id reads 0.
         */
        private int deptId;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getDeptId() {
            return deptId;
        }

        public void setDeptId(int deptId) {
            this.deptId = deptId;
        }
    }
}
