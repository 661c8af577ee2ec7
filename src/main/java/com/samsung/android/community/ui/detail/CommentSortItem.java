/*
 * Pairs a display label with a sort key; toString returns the label, so any widget that renders
 * items by toString shows it.
 */
package com.samsung.android.community.ui.detail;

public class CommentSortItem {

    private String mHowSort;
    private String mLabel;

    public CommentSortItem(String label, String howSort) {
        mLabel = label;
        mHowSort = howSort;
    }

    public String toString() {
        return mLabel;
    }

    public String getHowSort() {
        return mHowSort;
    }

}
