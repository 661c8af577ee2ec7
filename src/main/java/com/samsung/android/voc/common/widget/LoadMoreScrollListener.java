/*
 * Scroll listener that tells a callback when the list stops scrolling with its last item visible,
 * passing the last visible adapter position. It reads that position from linear, grid or staggered
 * grid layout managers.
 */
package com.samsung.android.voc.common.widget;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    public interface BottomCallback {
        void onEnd(int itemPosition);
    }

    private BottomCallback mBottomCallback;

    public LoadMoreScrollListener(BottomCallback bottomCallback) {
        this.mBottomCallback = bottomCallback;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The check runs only when scrolling settles to idle, so the callback fires at most once
        // per stop rather than for every scrolled step.
        if (layoutManager != null && newState == RecyclerView.SCROLL_STATE_IDLE) {
            int lastPosition = getLastItemPosition(layoutManager);
            int childCount = layoutManager.getChildCount();
            int itemCount = layoutManager.getItemCount();
            // childCount > 0 keeps an empty list from firing, since there the last position of -1
            // would meet itemCount - 1 = -1; with 20 items and item 19 visible, onEnd(19) runs.
            if (childCount > 0 && lastPosition >= itemCount - 1) {
                mBottomCallback.onEnd(lastPosition);
            }
        }
    }

    private int getLastItemPosition(RecyclerView.LayoutManager layoutManager) {
        int position = 0;
        if (layoutManager instanceof LinearLayoutManager) {
            position = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            position = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager manager = ((StaggeredGridLayoutManager) layoutManager);
            int[] positions = new int[manager.getSpanCount()];
            manager.findLastVisibleItemPositions(positions);
            position = findMax(positions);
        }
        // Other layout manager types yield 0.
        return position;
    }

    /**
     * Returns the largest entry, which is the furthest last-visible position across the staggered
     * spans, or 0 for a null array.
     */
    private int findMax(int[] src) {
        int max = 0;
        if (src == null) return max;
        max = src[0];
        for (int i = 1; i < src.length; i++) {
            if (src[i] > max) max = src[i];
        }
        return max;
    }
}
