package com.samsung.android.voc.club.utils;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.samsung.android.voc.common.log.SCareLog;

/**
 * A StaggeredGridLayoutManager that survives the "Inconsistency detected" crash of RecyclerView
 * when the adapter's data changes under a layout pass: the pass is logged and dropped.
 */
public class RecyclerViewNoBugStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public RecyclerViewNoBugStaggeredGridLayoutManager(Context context, int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            SCareLog.e("RecyclerViewNoBugStaggeredGridLayoutManager", e.getMessage());
        }
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    /**
     * Speed of smooth scrolls. This manager scrolls at the platform's speed; managers that set
     * their own speed override these.
     */
    public void setSpeedSlow() {
    }

    public void setSpeedFast() {
    }
}
