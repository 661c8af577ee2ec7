/*
 * A GridLayoutManager whose smooth-scroll speed can be switched between two settings. Each
 * smoothScrollToPosition builds a new LinearSmoothScroller that reads mFloat, so a speed change
 * applies from the next scroll on. The scroll direction comes from this manager's own
 * computeScrollVectorForPosition.
 */
package com.samsung.android.voc.club.ui.zircle.home.zmes.receiver;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ZmesMineGridLayoutMananger extends GridLayoutManager {
    /**
     * calculateSpeedPerPixel divides this by density to get milliseconds per pixel. At the default
     * of 1 on a density-3 screen, a 1000 px stretch is timed at about 333 ms.
     */
    private float mFloat = 1;
    private Context mContxt;
    public ZmesMineGridLayoutMananger(Context context, int spanCount) {
        super(context, spanCount);
        mContxt = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return ZmesMineGridLayoutMananger.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return mFloat / displayMetrics.density;
            }
        };

        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public void setSpeedSlow() {
        // Density cancels out, which gives 0.01 ms per pixel on any screen: 1000 px take about 10
        // ms, ten times as long as with setSpeedFast.
        mFloat = mContxt.getResources().getDisplayMetrics().density * 0.01f;
    }

    public void setSpeedFast() {
        mFloat = mContxt.getResources().getDisplayMetrics().density * 0.001f;
    }


}
