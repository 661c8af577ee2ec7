/*
 * Scroller that gives every scroll the fixed DURATION of 1000 ms, whatever duration a caller asks
 * for, so each animated scroll it drives takes the same time.
 */
package com.samsung.android.voc;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class MainViewPagerScroller extends Scroller {
    private static final int DURATION = 1000;

    public MainViewPagerScroller(Context context) {
        super(context);
    }

    public MainViewPagerScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public MainViewPagerScroller(Context context, Interpolator interpolator, boolean flywheel) {
        super(context, interpolator, flywheel);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // Without this override the four-argument form would use Scroller's default duration.
        super.startScroll(startX, startY, dx, dy, DURATION);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The caller's duration is ignored in favour of DURATION.
        super.startScroll(startX, startY, dx, dy, DURATION);
    }
}
