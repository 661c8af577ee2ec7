package com.samsung.android.voc.club.weidget.pulltorefresh.loadmore;

/**
 * Callback that a LoadMoreHandler registers through setOnScrollBottomListener.
 */
public interface OnScrollBottomListener {
    /**
     * when scorll to the bottom
     */
    void onScorllBootom();

}
