// Stand-in for OnRefreshLoadMoreListener 1.x (com.scwang.smartrefresh.layout.listener), which no registry here
// serves: told of both refresh and load-more.
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
