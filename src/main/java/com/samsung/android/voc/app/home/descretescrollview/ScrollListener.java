package com.samsung.android.voc.app.home.descretescrollview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Listener that is notified about scrolls and position changes
 */
public interface ScrollListener<T extends RecyclerView.ViewHolder> {
    /**
     * Is called during scroll operation.
     *
     * @param position             current scroll position
     * @param currentIndex         adapter position from which scroll will start
     * @param newIndex             adapter position selected (where scroll ends)
     * @param currentHolder        {@link RecyclerView.ViewHolder} of currently selected item
     * @param newCurrentHolder     {@link RecyclerView.ViewHolder} of newly selected item
     */
    void onScroll(float position, int currentIndex, int newIndex, T currentHolder, T newCurrentHolder);

}
