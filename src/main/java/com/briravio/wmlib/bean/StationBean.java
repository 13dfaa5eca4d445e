/*
 * Station record that cannot change: all three values come in through the constructor and there
 * are no setters, so a changed station needs a new instance.
 */
package com.briravio.wmlib.bean;

/**
 * A service station (dept/select) under the town parentId.
 */
public class StationBean {
    private int deptId;
    private int parentId;
    private String name;

    public StationBean(int deptId, int parentId, String name) {
        this.deptId = deptId;
        this.parentId = parentId;
        this.name = name;
    }

    public int getDeptId() {
        return deptId;
    }

    public int getParentId() {
        return parentId;
    }

    public String getName() {
        return name;
    }
}
