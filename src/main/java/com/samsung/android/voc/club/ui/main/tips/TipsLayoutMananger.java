/*
 * Linear layout manager whose smooth scrolls run at a speed chosen through setSpeedSlow or
 * setSpeedFast. smoothScrollToPosition builds a LinearSmoothScroller that takes its direction from
 * this manager. It takes its time per pixel from MILLISECONDS_PER_INCH divided by the screen
 * density.
 */
package com.samsung.android.voc.club.ui.main.tips;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.utils.RecyclerViewNoBugLinearLayoutManager;

public class TipsLayoutMananger extends RecyclerViewNoBugLinearLayoutManager {
    /**
     * Despite the name, calculateSpeedPerPixel divides this by density. Before either setter runs,
     * a density-2 screen therefore scrolls at 0.5 ms per pixel.
     */
    private float MILLISECONDS_PER_INCH = 1f;
    private Context contxt; //传进来的上下文，用于获取density计算滑动速度

    public TipsLayoutMananger(Context context) {
        super(context);
        contxt = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return TipsLayoutMananger.this
                        .computeScrollVectorForPosition(targetPosition);
            }

            //This returns the milliseconds it takes to
            //scroll one pixel.
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return MILLISECONDS_PER_INCH / displayMetrics.density;
                //返回滑动一个对应大小的速度
            }

        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    /**
     * Multiplying by density cancels the later division. At density 3 the field becomes 0.03, and
     * each pixel takes 0.03 / 3 = 0.01 ms on any screen.
     */
    @Override
    public void setSpeedSlow() {
        //自己在这里用density去乘，希望不同分辨率设备上滑动速度相同
        MILLISECONDS_PER_INCH = contxt.getResources().getDisplayMetrics().density * 0.01f;
    }

    /**
     * Uses the same density cancellation, ten times faster: 0.001 ms per pixel on every screen.
     */
    @Override
    public void setSpeedFast() {
        MILLISECONDS_PER_INCH = contxt.getResources().getDisplayMetrics().density * 0.001f;
    }
}
