package com.samsung.android.voc.app.home.descretescrollview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Callback listener that will notify you about scroll and it's behaviour
 */
public interface ScrollStateChangeListener<T extends RecyclerView.ViewHolder> {

    /**
     * Is called during scroll operation.
     *
     * @param position         current scroll position
     * @param currentIndex     adapter position from which scroll will start
     * @param newIndex         adapter position selected (where scroll ends)
     * @param currentItemHolder     {@link RecyclerView.ViewHolder} that will be settled
     * @param newItemHolder {@link RecyclerView.ViewHolder} that will be selected after the scroll ends
     */
    void onScroll(float position, int currentIndex, int newIndex, T currentItemHolder, T newItemHolder);

    /**
     * Calls when scroll starts
     *
     * @param currentItemHolder     Holder of currently selected item
     * @param adapterPosition position of selected item in adapter
     */
    void onScrollStart(T currentItemHolder, int adapterPosition);

    /**
     * Calls when scroll ends
     *
     * @param currentItemHolder     Holder of currently selected item
     * @param adapterPosition position of selected item in adapter
     */
    void onScrollEnd(T currentItemHolder, int adapterPosition);
}
