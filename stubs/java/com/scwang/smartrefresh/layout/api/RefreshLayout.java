/*
 * Stand-in for the SmartRefreshLayout library (no registry here serves it): the pull-to-refresh
 * container as its users see it.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout finishRefresh();

    boolean isRefreshing();
}
