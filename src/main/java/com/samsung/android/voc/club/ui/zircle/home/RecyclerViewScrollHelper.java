/*
 * Staggered grid layout manager whose smooth scrolls run at a fixed, very fast speed.
 * smoothScrollToPosition builds a LinearSmoothScroller that takes its direction from this manager
 * and its per-pixel time from calculateSpeedPerPixel, then starts it toward the target position.
 */
package com.samsung.android.voc.club.ui.zircle.home;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 滑动速度调整
 */
public class RecyclerViewScrollHelper extends StaggeredGridLayoutManager {

    /**
     * Divided by the screen density in calculateSpeedPerPixel. With a value of 1, any density
     * below 100 produces a result above the 0.01 limit.
     */
    private float MILLISECONDS_PER_INCH = 1f;

    /**
     * This is the only constructor, and it takes layout attributes, so the manager is built from
     * XML attribute values.
     */
    public RecyclerViewScrollHelper(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        final LinearSmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        // Direction toward the target comes from the staggered grid manager, so
                        // the scroller knows which way to move.
                        return RecyclerViewScrollHelper.this.computeScrollVectorForPosition(targetPosition);
                    }

                    //This returns the milliseconds it takes to
                    //scroll one pixel.
                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        float MILLISECONDS_PER_INCH = RecyclerViewScrollHelper.this.MILLISECONDS_PER_INCH / displayMetrics.density;
                        // Any result above 0.01 is replaced by 0.005 ms per pixel. For example,
                        // density 2 gives 1 / 2 = 0.5, which becomes 0.005, or about 200 pixels
                        // per millisecond.
                        if (MILLISECONDS_PER_INCH > 0.01) {
                            //返回滑动速度
                            MILLISECONDS_PER_INCH = 0.005f;
                        }
                        return MILLISECONDS_PER_INCH;
                    }
                };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }


}
