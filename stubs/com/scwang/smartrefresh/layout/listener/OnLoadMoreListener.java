// Stand-in for OnLoadMoreListener 1.x (com.scwang.smartrefresh.layout.listener), which no registry here serves:
// told when the user pulls the layout up to load more.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
