/*
 * Declares callbacks for the loading, finished, waiting and error states of a load-more footer,
 * each given the container concerned.
 */
package com.dratelor.base.loadmore;

public interface LoadMoreUIHandler {

    void onLoading(LoadMoreContainer container);

    void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore);

    void onWaitToLoadMore(LoadMoreContainer container);

    void onLoadError(LoadMoreContainer container, int errorCode, String errorMessage);
}
