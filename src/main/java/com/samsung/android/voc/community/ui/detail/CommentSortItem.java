/*
 * Pairs a display string, which toString returns, with a sort key, which getHowSort returns; both
 * may be null and are fixed at construction.
 */
package com.samsung.android.voc.community.ui.detail;

public class CommentSortItem {
    private String mStr = null;
    private String mHowSort = null;

    public CommentSortItem(String sortStr, String howSort) {
        mStr = sortStr;
        mHowSort = howSort;
    }

    @Override
    public String toString() {
        return mStr;
    }

    public String getHowSort() {
        return mHowSort;
    }
}
