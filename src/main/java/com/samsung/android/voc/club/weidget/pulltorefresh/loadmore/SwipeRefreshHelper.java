/*
 * Holds the load-more switch and listener. loadMore reaches the listener only when one is set;
 * with a null listener it does nothing.
 */
package com.samsung.android.voc.club.weidget.pulltorefresh.loadmore;

public class SwipeRefreshHelper {

    private boolean loadMoreEnable;

    private OnLoadMoreListener mOnLoadMoreListener;

    boolean isLoadMoreEnable() {
        return loadMoreEnable;
    }

    void loadMore() {
        if (mOnLoadMoreListener != null) {
            mOnLoadMoreListener.loadMore();
        }
    }
}
