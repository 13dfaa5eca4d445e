/*
 * Holds one speciality's text together with a selection flag.
 */
package com.briravio.wmlib.bean;

/**
 * A speciality (U/query/list/type?type=activity_spec), with its chosen mark in the picker.
 */
public class SpecialityBean {
    private String value;
    /**
     * Defaults to false until setSelected(true) is called.
     */
    private boolean selected;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
