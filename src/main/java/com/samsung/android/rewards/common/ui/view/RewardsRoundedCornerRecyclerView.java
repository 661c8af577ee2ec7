/*
 * RecyclerView with rounded corners painted over its items by RewardsRoundedCornerHelper.
 * recycler_view_round sets the corners and defaults to 0, so without that attribute no corners
 * appear. In that case enableCorner(true) only restores that same 0.
 */
package com.samsung.android.rewards.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.rewards.R;

public class RewardsRoundedCornerRecyclerView extends RecyclerView {
    private RewardsRoundedCornerHelper mRewardsRoundedCornerHelper;

    public RewardsRoundedCornerRecyclerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public RewardsRoundedCornerRecyclerView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.RewardsRoundedCornerRecyclerView);
        int roundedCorner = typedArray.getInteger(R.styleable.RewardsRoundedCornerRecyclerView_recycler_view_round, 0);
        mRewardsRoundedCornerHelper = new RewardsRoundedCornerHelper(context, roundedCorner, this);
        typedArray.recycle();
    }

    /** Turns the configured corners off, or back on. */
    public void enableCorner(boolean isEnable) {
        // The new setting shows on the list's next redraw, such as during scrolling; this method
        // requests no redraw itself.
        mRewardsRoundedCornerHelper.enableCorner(isEnable);
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        // Runs on every draw, so the corners stay above items while the list scrolls.
        mRewardsRoundedCornerHelper.onDrawForeground(canvas);
    }
}
