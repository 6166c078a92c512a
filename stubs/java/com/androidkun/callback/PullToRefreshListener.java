package com.androidkun.callback;

/**
 * Stand-in for PullToRefreshRecyclerView's listener (not served).
 */
public interface PullToRefreshListener {

    void onRefresh();

    void onLoadMore();
}
