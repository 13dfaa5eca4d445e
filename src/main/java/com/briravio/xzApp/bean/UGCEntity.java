/*
 * Wraps one UGCListBean with a row kind for a multi-type list adapter, which reads the kind back
 * through getItemType.
 */
package com.briravio.xzApp.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class UGCEntity implements MultiItemEntity {
    public static final int ITEM_UGC_TEXT = 1;
    public static final int ITEM_UGC_TXTIMG = 2;
    public static final int ITEM_UGC_VIDEO = 3;


    private Integer type;
    private UGCListBean ugcListBean;

    /**
     * The news argument is stored as ugcListBean; type must be non-null because getItemType
     * unboxes it.
     */
    public UGCEntity(Integer type, UGCListBean news){
        this.type = type;
        this.ugcListBean = news;
    }

    public UGCListBean getUgcListBean() {
        return ugcListBean;
    }

    public void setUgcListBean(UGCListBean ugcListBean) {
        this.ugcListBean = ugcListBean;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
