/*
 * Grid layout manager whose smooth scrolls run at an adjustable per-pixel speed. setSpeedSlow and
 * setSpeedFast change the factor that each later smoothScrollToPosition reads.
 */
package com.samsung.android.voc.club.ui.clan;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ClanStaggerGridLayoutManager extends GridLayoutManager {

    /**
     * Divided by density for ms per pixel: the default 1 on a density-2 screen gives 0.5 ms.
     */
    private float MILLISECONDS_PER_INCH = 1f; // 滑动耗时系数，越小越快

    private Context contxt;

    public ClanStaggerGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        this.contxt = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Delegates so the scroller learns which direction the target lies.
                return ClanStaggerGridLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            // 返回：滑过1px时经历的时间(ms)。
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return MILLISECONDS_PER_INCH / displayMetrics.density;

            }
        };

        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    /**
     * 滑动速度慢
     */
    public void setSpeedSlow() {
        // Density cancels when divided, giving 0.01 ms per pixel on any screen: density 3 stores
        // 0.03, and 0.03 / 3 = 0.01, so 1000 px takes 10 ms.
        MILLISECONDS_PER_INCH = contxt.getResources().getDisplayMetrics().density * 0.01f;

    }

    /**
     * 滑动速度快
     */
    public void setSpeedFast() {
        // Likewise gives 0.005 ms per pixel, half the slow time.
        MILLISECONDS_PER_INCH = contxt.getResources().getDisplayMetrics().density * 0.005f;

    }
}
