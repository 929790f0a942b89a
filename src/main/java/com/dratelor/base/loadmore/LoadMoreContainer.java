/*
 * Declares what a paged list container offers: callers report the end or failure of each load, and
 * set the footer view, auto loading, first-page loading display, both handlers and a scroll
 * listener.
 */
package com.dratelor.base.loadmore;

import android.view.View;
import android.widget.AbsListView;

public interface LoadMoreContainer {

    void loadMoreFinish(boolean isEmpty, boolean autoHasMore);

    void loadMoreError(int errorCode, String errorMessage);

    void setShowLoadingForFirstPage(boolean showLoading);

    void setAutoLoadMore(boolean autoLoadMore);

    void setLoadMoreView(View loadMoreView);

    void setLoadMoreUIHandler(LoadMoreUIHandler handler);

    void setLoadMoreHandler(LoadMoreHandler handler);

    void setOnScrollListener(AbsListView.OnScrollListener onScrollListener);
}
