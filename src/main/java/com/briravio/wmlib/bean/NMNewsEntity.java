/*
 * Wraps either an XWBean or a list of TabBean under an integer type code. A multi-item adapter
 * reads that code through getItemType to choose a layout for each row. Each constructor sets only
 * one payload and leaves the other null.
 */
package com.briravio.wmlib.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class NMNewsEntity implements MultiItemEntity {
    /**
     * ITEM_LANMU is 4 and the news types run from 0 to 3, so all five codes are distinct.
     */
    public static final int ITEM_LANMU = 4;

    public static final int ITEM_NEWS_NORMAL = 0;
    public static final int ITEM_NEWS_ONE_IMAGE = 1;
    public static final int ITEM_NEWS_IMAGES = 2;
    public static final int ITEM_NEWS_VIDEO = 3;
    private Integer newsType;
    private XWBean newsBean;

    private List<TabBean> tabBeans;

    public NMNewsEntity(Integer newsType,XWBean newsBean) {
        this.newsType = newsType;
        this.newsBean = newsBean;
    }

    /**
     * Nothing ties the type code to the payload. For example, passing ITEM_NEWS_NORMAL here gives
     * a row with a null newsBean.
     */
    public NMNewsEntity(Integer newsType,List<TabBean> tabBeans) {
        this.newsType = newsType;
        this.tabBeans= tabBeans;
    }

    public XWBean getNewsBean() {
        return newsBean;
    }

    public void setNewsBean(XWBean newsBean) {
        this.newsBean = newsBean;
    }

    public Integer getNewsType() {
        return newsType;
    }

    public void setNewsType(Integer newsType) {
        this.newsType = newsType;
    }

    public List<TabBean> getTabBeans() {
        return tabBeans;
    }

    public void setTabBeans(List<TabBean> tabBeans) {
        this.tabBeans = tabBeans;
    }

    @Override
    public int getItemType() {
        // Unboxes newsType, so a null type passed to a constructor or setter throws
        // NullPointerException here.
        return newsType;
    }
}
