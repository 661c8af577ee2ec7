package com.samsung.android.community.ui.detail;

/**
 * Pairs a display label with the sort key sent for comment ordering.
 */
public class CommentSortItem {

    private String mHowSort;
    private String mStr;

    public CommentSortItem(String str, String howSort) {
        mStr = str;
        mHowSort = howSort;
    }

    /**
     * Returns the label, so widgets that render items through toString show it.
     */
    public String toString() {
        return mStr;
    }

    public String getHowSort() {
        return mHowSort;
    }

}
