/*
 * Callback that SwipeRefreshHelper.loadMore forwards to.
 */
package com.samsung.android.voc.club.weidget.pulltorefresh.loadmore;

public interface OnLoadMoreListener {

    void loadMore();
}
