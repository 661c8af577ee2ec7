/*
 * Makes smooth scrolls in a RecyclerView run at a fixed speed per pixel, whatever the distance,
 * and lets callers switch that speed. smoothScrollToPosition builds a LinearSmoothScroller that
 * takes its direction from this manager. It takes its per-pixel time from the
 * MILLISECONDS_PER_INCH field, which setSpeedSlow and setSpeedFast overwrite. A speed set before a
 * scroll starts applies to that scroll.
 */
package com.samsung.android.voc.club.ui.msg;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.utils.RecyclerViewNoBugLinearLayoutManager;

public class MsgLayoutMananger extends RecyclerViewNoBugLinearLayoutManager {

    /**
     * Numerator of the per-pixel time: calculateSpeedPerPixel divides it by screen density, so the
     * starting value 1 gives 0.5 ms per pixel at density 2.
     */
    private float MILLISECONDS_PER_INCH = 1f;
    private Context contxt;

    public MsgLayoutMananger(Context context) {
        super(context);
        contxt = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        return MsgLayoutMananger.this.computeScrollVectorForPosition(targetPosition);
                    }

                    //This is the code to provide a constant scroll speed
                    //regardless of the distance to travel
                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // LinearSmoothScroller expects milliseconds per pixel, so a smaller result
                        // scrolls faster; the field is read here, inside the scroller, rather than
                        // copied when the scroller is built.
                        return MILLISECONDS_PER_INCH / displayMetrics.density;
                    }
                };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    @Override
    public void setSpeedSlow() {
        // Multiplying by density cancels the division in calculateSpeedPerPixel, giving 0.01 ms
        // per pixel on any screen; setSpeedFast gives 0.001 ms per pixel the same way.
        MILLISECONDS_PER_INCH = contxt.getResources().getDisplayMetrics().density * 0.01F;
    }

    @Override
    public void setSpeedFast() {
        MILLISECONDS_PER_INCH = contxt.getResources().getDisplayMetrics().density * 0.001f;
    }
}
