/*
 * Stand-in for the SmartRefreshLayout library (no registry here serves it): told when the user
 * pulls the content down far enough.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
