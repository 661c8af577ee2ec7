/*
 * A LinearLayoutManager whose smooth scrolls use a speed that can be changed.
 * smoothScrollToPosition hands LinearSmoothScroller a speed made from MILLISECONDS_PER_INCH, and
 * setSpeedSlow or setSpeedFast rescale that value by the screen density before a scroll.
 */
package com.samsung.android.voc.club.ui.mycommunity;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class MyFansLayoutMananger extends LinearLayoutManager {
       /**
        * The value is divided by density, not by dpi, so the result is milliseconds per pixel.
        * Left at 1, a density of 2 gives 0.5 ms per pixel.
        */
       private float MILLISECONDS_PER_INCH = 1.0f;
       private Context contxt;
       public MyFansLayoutMananger(Context context) {
           super(context);
           contxt = context;

       }

       @Override
       public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
           LinearSmoothScroller linearSmoothScroller =
                   new LinearSmoothScroller(recyclerView.getContext()) {
                       @Override
                       public PointF computeScrollVectorForPosition(int targetPosition) {
                           // Direction comes from the layout manager itself, so the scroller moves
                           // toward the target position.
                           return MyFansLayoutMananger.this
                                   .computeScrollVectorForPosition(targetPosition);
                       }

                       @Override
                       protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                           // After setSpeedSlow at density 3: 0.03 / 3 = 0.01 ms per pixel, so a
                           // 600 px scroll takes about 6 ms, assuming both contexts report the
                           // same density.
                           return MILLISECONDS_PER_INCH / displayMetrics.density;
                       }
                   };
           linearSmoothScroller.setTargetPosition(position);
           startSmoothScroll(linearSmoothScroller);
       }

       public  void setSpeedSlow() {
           MILLISECONDS_PER_INCH = contxt.getResources().getDisplayMetrics().density  * 0.01f;
       }

       public void setSpeedFast() {
           // One tenth of the slow value, so the same distance takes a tenth of the time.
           MILLISECONDS_PER_INCH = contxt.getResources().getDisplayMetrics().density * 0.001f;
       }

}
