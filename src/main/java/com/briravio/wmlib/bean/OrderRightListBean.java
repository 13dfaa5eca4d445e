/*
 * Plain mutable record of one order row. It holds identifiers, person and site details, a service
 * type, request text, a count, feedback, the handling department, a linked activity id, timestamps
 * and a numeric flag. No method validates or derives anything; each accessor only reads or writes
 * its own field.
 */
package com.briravio.wmlib.bean;

public class OrderRightListBean {

    /**
     * The int fields default to 0 when never set, so 0 cannot be told apart from a missing value.
     * The String fields default to null instead.
     */
    private int orderId;
    /**
     * peopleId is the only long field, so it can hold values beyond the int limit of 2147483647,
     * which the other id fields cannot.
     */
    private long peopleId;
    /**
     * The field is named propleName, and its getter and setter keep that spelling. Code that
     * matches property names must use propleName.
     */
    private String propleName;
    private String peoplePhone;
    /**
     * siteId and siteName are set separately, and nothing keeps them in step. The same holds for
     * serviceTypeId with serviceTypeName and handleDept with handleDeptName.
     */
    private int siteId;
    private String siteName;
    private String officeName;
    private int serviceTypeId;
    private String serviceTypeName;
    private String activeNeed;
    private int orderCount;
    /**
     * isFeedBack is a String, not a boolean, so it holds whatever text is stored. feedBack is a
     * separate text field.
     */
    private String isFeedBack;
    private String feedBack;
    private int handleDept;
    private String handleDeptName;
    private int activeId;
    /**
     * Times are stored as Strings with no parsing. Comparing them as dates needs a parse first.
     */
    private String createTime;
    private String updateTime;
    /**
     * Stored with no range check, so any int value set is kept.
     */
    private int valiad;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public long getPeopleId() {
        return peopleId;
    }

    public void setPeopleId(long peopleId) {
        this.peopleId = peopleId;
    }

    public String getPropleName() {
        return propleName;
    }

    public void setPropleName(String propleName) {
        this.propleName = propleName;
    }

    public String getPeoplePhone() {
        return peoplePhone;
    }

    public void setPeoplePhone(String peoplePhone) {
        this.peoplePhone = peoplePhone;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getOfficeName() {
        return officeName;
    }

    public void setOfficeName(String officeName) {
        this.officeName = officeName;
    }

    public int getServiceTypeId() {
        return serviceTypeId;
    }

    public void setServiceTypeId(int serviceTypeId) {
        this.serviceTypeId = serviceTypeId;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public void setServiceTypeName(String serviceTypeName) {
        this.serviceTypeName = serviceTypeName;
    }

    public String getActiveNeed() {
        return activeNeed;
    }

    public void setActiveNeed(String activeNeed) {
        this.activeNeed = activeNeed;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public String getIsFeedBack() {
        return isFeedBack;
    }

    public void setIsFeedBack(String isFeedBack) {
        this.isFeedBack = isFeedBack;
    }

    public String getFeedBack() {
        return feedBack;
    }

    public void setFeedBack(String feedBack) {
        this.feedBack = feedBack;
    }

    public int getHandleDept() {
        return handleDept;
    }

    public void setHandleDept(int handleDept) {
        this.handleDept = handleDept;
    }

    public String getHandleDeptName() {
        return handleDeptName;
    }

    public void setHandleDeptName(String handleDeptName) {
        this.handleDeptName = handleDeptName;
    }

    public int getActiveId() {
        return activeId;
    }

    public void setActiveId(int activeId) {
        this.activeId = activeId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getValiad() {
        return valiad;
    }

    public void setValiad(int valiad) {
        this.valiad = valiad;
    }
}
