/*
 * Wraps a news item with the view type that a multi-type list adapter reads through
 * MultiItemEntity to choose the row layout.
 */
package com.briravio.wmlib.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the older home news list: its view type (1 one image, 2 several) and its news.
 */
public class NewsListEntity implements MultiItemEntity {
    /**
     * Fixed at construction; there is no setter.
     */
    private int itemType;
    private NewsBean newsBean;

    public NewsListEntity(int itemType, NewsBean newsBean) {
        this.itemType = itemType;
        this.newsBean = newsBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public NewsBean getNewsBean() {
        return newsBean;
    }
}
