package com.samsung.android.voc.club.ui.main.evaluationdiscussion;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.utils.RecyclerViewNoBugLinearLayoutManager;

/**
 * The layout manager of the review and discussion lists: a vertical list that survives data
 * changes under a layout pass. A smooth scroll runs slow (an item at a time) or fast (back to
 * the top), as setSpeedSlow / setSpeedFast choose.
 */
public class MyEvaDiscRecyclerViewNoBugLinearLayoutManager extends RecyclerViewNoBugLinearLayoutManager {

    private static final float MILLIS_PER_INCH_SLOW = 25f;
    private static final float MILLIS_PER_INCH_FAST = 2f;

    private float millisPerInch = MILLIS_PER_INCH_SLOW;

    public MyEvaDiscRecyclerViewNoBugLinearLayoutManager(Context context) {
        super(context);
    }

    public void setSpeedSlow() {
        millisPerInch = MILLIS_PER_INCH_SLOW;
    }

    public void setSpeedFast() {
        millisPerInch = MILLIS_PER_INCH_FAST;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return millisPerInch / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
