// Stand-in for MultiItemEntity (com.chad.library.adapter.base.entity, BaseRecyclerViewAdapterHelper 2.x),
// which no registry here serves: an item that tells BaseMultiItemQuickAdapter which row layout it takes.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
