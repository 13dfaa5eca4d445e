/*
 * Wraps one NewsBean with an integer row kind so a multi-type list adapter can choose a layout for
 * each row; getItemType returns the kind passed to the constructor, which is expected to be one of
 * the nine ITEM_ constants below.
 */
package com.briravio.xzApp.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HomeNewEntity implements MultiItemEntity {
    public static final int ITEM_BANNER = 0;
    public static final int ITEM_COLUMN = 1;
    public static final int ITEM_NEWS_VIDEO = 2;
    public static final int ITEM_NEWS_ONE_IMAGE = 3;
    public static final int ITEM_NEWS_IMAGES = 4;
    public static final int ITEM_NEWS_NORMAL = 5;
    public static final int ITEM_IMGS=6;
    public static final int ITEM_ZB=7;
    public static final int ITEM_AD=8;

    /**
     * Unboxed in getItemType, so a null type throws there.
     */
    private Integer type;
    private NewsBean news;

    public HomeNewEntity(Integer type, NewsBean news){
        this.type = type;
        this.news = news;
    }

    public NewsBean getNews() {
        return news;
    }

    public void setNews(NewsBean news) {
        this.news = news;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
