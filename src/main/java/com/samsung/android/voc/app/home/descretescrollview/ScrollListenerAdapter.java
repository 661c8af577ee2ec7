/*
 * Wraps a ScrollListener so it can be used where a ScrollStateChangeListener is expected. onScroll
 * is passed through unchanged, and scroll start and end are ignored. Two adapters are equal when
 * they wrap equal listeners.
 */
package com.samsung.android.voc.app.home.descretescrollview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter for {@link ScrollListener}
 */
public class ScrollListenerAdapter<T extends RecyclerView.ViewHolder> implements ScrollStateChangeListener<T> {
    private ScrollListener<T> mScrollListener;

    /**
     * scrollListener is not checked; if it is null, onScroll throws NullPointerException, and so
     * does equals when given another adapter.
     */
    public ScrollListenerAdapter(ScrollListener<T> scrollListener) {
        mScrollListener = scrollListener;
    }

    @Override
    public void onScroll(float position, int currentIndex, int newIndex, T currentHolder, T newCurrentHolder) {
        mScrollListener.onScroll(position, currentIndex, newIndex, currentHolder, newCurrentHolder);
    }

    @Override
    public void onScrollStart(T currentItemHolder, int adapterPosition) {

    }


    @Override
    public void onScrollEnd(T currentItemHolder, int adapterPosition) {

    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ScrollListenerAdapter){
            // Compares the wrapped listeners, so a new adapter around the same listener matches an
            // existing one.
            return mScrollListener.equals(((ScrollListenerAdapter) obj).mScrollListener);
        }
        // For any other type it falls back to identity comparison.
        return super.equals(obj);
    }
}
