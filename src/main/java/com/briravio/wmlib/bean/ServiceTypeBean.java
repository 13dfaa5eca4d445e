/*
 * Holds one service type as an int id and a display name, both set through setters; an unset id
 * reads 0.
 */
package com.briravio.wmlib.bean;

/**
 * A service type of 点单 (type/query/list).
 */
public class ServiceTypeBean {
    private int id;
    private String serviceName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
