/*
 * A two-column GridLayoutManager whose smooth scrolls run at a speed that can be changed.
 * smoothScrollToPosition builds a LinearSmoothScroller that turns mFloat into milliseconds per
 * pixel, so call setSpeedSlow or setSpeedFast before the scroll starts.
 */
package com.samsung.android.voc.club.ui.mycommunity;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class MyFansGridLayoutMananger extends GridLayoutManager {
       /**
        * Divided by density to give milliseconds per pixel; the default of 1 gives a third of a
        * millisecond per pixel at density 3.
        */
       private float mFloat = 1f;
       private Context mContxt;
       public MyFansGridLayoutMananger(Context context) {
           super(context,2);
           mContxt = context;

       }

       @Override
       public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
           LinearSmoothScroller linearSmoothScroller =
                   new LinearSmoothScroller(recyclerView.getContext()) {
                       @Override
                       public PointF computeScrollVectorForPosition(int targetPosition) {
                           // Direction comes from the layout manager itself, so the scroller knows
                           // which way the target lies.
                           return MyFansGridLayoutMananger.this
                                   .computeScrollVectorForPosition(targetPosition);
                       }

                       @Override
                       protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                           // After either setter the density cancels when both sources report the
                           // same density. Slow gives density×0.01/density = 0.01 ms per pixel, so
                           // 1000 px takes about 10 ms; fast gives 0.001 ms, about 1 ms.
                           return mFloat / displayMetrics.density;
                       }
                   };
           linearSmoothScroller.setTargetPosition(position);
           startSmoothScroll(linearSmoothScroller);
       }

       public  void setSpeedSlow() {
           mFloat = mContxt.getResources().getDisplayMetrics().density  * 0.01f;
       }

       public void setSpeedFast() {
           mFloat = mContxt.getResources().getDisplayMetrics().density * 0.001f;
       }

}
