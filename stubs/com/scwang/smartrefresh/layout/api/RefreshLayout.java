// Stand-in for RefreshLayout 1.x (com.scwang.smartrefresh.layout.api), which no registry here serves: the
// 1.x name of the refresh layout as the listeners see it; every call goes to the served 3.0.0-alpha RefreshLayout.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
