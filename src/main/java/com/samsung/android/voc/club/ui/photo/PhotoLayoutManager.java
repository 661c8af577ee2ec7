/*
 * A LinearLayoutManager whose smoothScrollToPosition uses a scroller with adjustable speed.
 * MILLISECONDS_PER_INCH is divided by the screen density to give milliseconds per pixel.
 * setSpeedSlow and setSpeedFast overwrite it, and the scroller built for each
 * smoothScrollToPosition call reads it.
 */
package com.samsung.android.voc.club.ui.photo;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Description:
 * 重写RecyclerView.LayoutManager以达到修改滚动速度的目的
 */
public class PhotoLayoutManager extends LinearLayoutManager {

    /**
     *  每英寸的速度
     */
    private float MILLISECONDS_PER_INCH = 1f;
    /**
     * Kept so the speed setters can read the display density.
     */
    private Context contxt;

    public PhotoLayoutManager(Context context) {
        super(context);
        contxt = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       final int position) {

        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // The scroll direction comes from LinearLayoutManager's own vector for the target
                // position.
                return PhotoLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            //This returns the milliseconds it takes to
            //scroll one pixel.
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Example: the default value of 1 on a density-2 screen gives 0.5 ms per pixel.
                return MILLISECONDS_PER_INCH / displayMetrics.density;
                //返回滑动一个pixel需要多少毫秒
            }

        };

        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
    /**
     * Multiplying by density cancels the division in calculateSpeedPerPixel, so slow means 0.01 ms
     * per pixel on any screen.
     */
    public void setSpeedSlow() {
        //自己在这里用density去乘，希望不同分辨率设备上滑动速度相同
        MILLISECONDS_PER_INCH = contxt.getResources().getDisplayMetrics().density * 0.01f;
    }

    public void setSpeedFast() {
        // In the same way this gives 0.001 ms per pixel, ten times faster than the slow setting.
        MILLISECONDS_PER_INCH = contxt.getResources().getDisplayMetrics().density * 0.001f;
    }

}
