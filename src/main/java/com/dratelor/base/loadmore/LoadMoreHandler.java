/*
 * Declares a single callback that is handed the LoadMoreContainer whose next load it serves.
 */
package com.dratelor.base.loadmore;

public interface LoadMoreHandler {

    void onLoadMore(LoadMoreContainer container);
}
