/*
 * Shared animation timing curves, each a cubic Bézier PathInterpolator whose curve runs from (0,0)
 * to (1,1) and is shaped by two control points, (x1, y1) then (x2, y2). The constants are created
 * once when the class loads and are used by reference wherever an animation needs one.
 */
package com.samsung.android.rewards.common.ui.interpolator;

import android.view.animation.PathInterpolator;

public class InterpolatorPack {
    /**
     * A first control point of (0.33, 0) gives a slow start, and a second control point of (1, 1)
     * on the end point leaves the finish unshaped.
     */
    public static final PathInterpolator SINE_EASE_IN_33 = new PathInterpolator(0.33f, 0.0f, 1.0f, 1.0f);
    public static final PathInterpolator SINE_EASE_OUT_33 = new PathInterpolator(0.0f, 0.0f, 0.67f, 1.0f);
    public static final PathInterpolator SINE_EASE_OUT_60 = new PathInterpolator(0.0f, 0.0f, 0.4f, 1.0f);
    public static final PathInterpolator SINE_EASE_OUT_90 = new PathInterpolator(0.0f, 0.0f, 0.1f, 1.0f);
    public static final PathInterpolator SINE_EASE_IN_OUT_33 = new PathInterpolator(0.33f, 0.0f, 0.67f, 1.0f);
    public static final PathInterpolator SINE_EASE_IN_OUT_50 = new PathInterpolator(0.33f, 0.0f, 0.5f, 1.0f);
    public static final PathInterpolator SINE_EASE_IN_OUT_60 = new PathInterpolator(0.33f, 0.0f, 0.4f, 1.0f);
    public static final PathInterpolator SINE_EASE_IN_OUT_70 = new PathInterpolator(0.33f, 0.0f, 0.3f, 1.0f);
    public static final PathInterpolator SINE_EASE_IN_OUT_80 = new PathInterpolator(0.33f, 0.0f, 0.2f, 1.0f);
    /**
     * Unlike the other in-out curves, x1 here is 0, so the start is not held back and only the end
     * decelerates.
     */
    public static final PathInterpolator SINE_EASE_IN_OUT_88 = new PathInterpolator(0.00f, 0.0f, 0.12f, 1.0f);
    public static final PathInterpolator SINE_EASE_IN_OUT_90 = new PathInterpolator(0.45f, 0.0f, 0.10f, 1.0f);
    public static final PathInterpolator SINE_IN_OUT_33 = new PathInterpolator(0.33f, 0.0f, 0.67f, 1.0f);
    public static final PathInterpolator SINE_IN_OUT_50 = new PathInterpolator(0.33f, 0.0f, 0.5f, 1.0f);
    public static final PathInterpolator SINE_IN_OUT_60 = new PathInterpolator(0.33f, 0.0f, 0.4f, 1.0f);
    public static final PathInterpolator SINE_IN_OUT_70 = new PathInterpolator(0.33f, 0.0f, 0.3f, 1.0f);
    public static final PathInterpolator SINE_IN_OUT_80 = new PathInterpolator(0.33f, 0.0f, 0.2f, 1.0f);
    public static final PathInterpolator SINE_IN_OUT_90 = new PathInterpolator(0.33f, 0.0f, 0.1f, 1.0f);
    /**
     * The second control point (0.83, 0.83) lies on the diagonal, so the curve ends close to
     * linear.
     */
    public static final PathInterpolator SINE_IN_33 = new PathInterpolator(0.33f, 0.0f, 0.83f, 0.83f);
    /**
     * A first control point of (0.17, 0.17) lies on the diagonal, so the start is close to linear
     * while the end decelerates.
     */
    public static final PathInterpolator SINE_OUT_33 = new PathInterpolator(0.17f, 0.17f, 0.67f, 1.0f);
    public static final PathInterpolator SINE_OUT_70 = new PathInterpolator(0.17f, 0.17f, 0.3f, 1.0f);
    public static final PathInterpolator SINE_OUT_80 = new PathInterpolator(0.17f, 0.17f, 0.2f, 1.0f);
    /**
     * Uses the same control points as SINE_EASE_OUT_60.
     */
    public static final PathInterpolator QUINT_EASE_OUT_80 = new PathInterpolator(0.0f, 0.0f, 0.2f, 1.0f);
}
