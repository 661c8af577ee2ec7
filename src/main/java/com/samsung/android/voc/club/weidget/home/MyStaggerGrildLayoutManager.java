/*
 * Staggered grid layout manager whose smooth scrolling uses a LinearSmoothScroller with a custom
 * milliseconds-per-pixel speed. setSpeedSlow and setSpeedFast change a factor that the scroller
 * divides by screen density whenever it calculates its speed.
 */
package com.samsung.android.voc.club.weidget.home;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * @Des:瀑布流LayoutManager自定义滑动速度
 */
public class MyStaggerGrildLayoutManager extends StaggeredGridLayoutManager {

    /**
     * Milliseconds per inch; dividing by density yields milliseconds per pixel. Defaults to 1.
     */
    private float MILLISECONDS_PER_INCH = 1f;
    private Context contxt;

    public MyStaggerGrildLayoutManager(Context context, int spanCount, int orientation) {
        super(spanCount, orientation);
        contxt = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

            //控制移动的方向
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Delegates direction to this layout manager so the scroller knows which way the
                // target lies.
                return MyStaggerGrildLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            //控制移动速度
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Example: density 3 with the default factor gives 0.333, which is above 0.01, so
                // 0.005 ms per pixel is returned. Values at or below 0.01 are used as they are.
                float v = MILLISECONDS_PER_INCH / displayMetrics.density;
                if (v > 0.01) return 0.005f;
                else return v;
            }
        };

        // The target must be set before startSmoothScroll hands the scroller over.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    /**
     * @Des:设置速度慢
     */

    public void setSpeedSlow() {

        // Makes the computed speed about 0.01 ms per pixel on any density, because density cancels
        // out.
        MILLISECONDS_PER_INCH = contxt.getResources().getDisplayMetrics().density * 0.01f;
    }

    /**
     * @Des:设置速度快
     */

    public void setSpeedFast() {

        // Makes the computed speed about 0.001 ms per pixel on any density.
        MILLISECONDS_PER_INCH = contxt.getResources().getDisplayMetrics().density * 0.001f;
    }
}
