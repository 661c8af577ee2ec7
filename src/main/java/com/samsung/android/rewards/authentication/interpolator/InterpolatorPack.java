/*
 * Shared easing curves for animations; each is a cubic Bezier PathInterpolator given control
 * points (x1, y1, x2, y2), with the ends fixed at (0, 0) and (1, 1).
 */
package com.samsung.android.rewards.authentication.interpolator;

import android.view.animation.PathInterpolator;

public class InterpolatorPack {
    /**
     * A first control point at x = 0.33 delays the start, while a second at (1, 1) leaves the
     * finish without flattening.
     */
    public static final PathInterpolator SINE_EASE_IN_33 = new PathInterpolator(0.33f, 0.00f, 1.00f, 1.00f) ;
    public static final PathInterpolator SINE_EASE_OUT_33 = new PathInterpolator(0f, 0f, 0.67f, 1.0f) ;
    public static final PathInterpolator SINE_EASE_OUT_60 = new PathInterpolator(0f, 0f, 0.4f, 1.0f) ;
    /**
     * A smaller x2 reaches the end value sooner, so x2 = 0.1 here decelerates more sharply than
     * the 0.67 of SINE_EASE_OUT_33.
     */
    public static final PathInterpolator SINE_EASE_OUT_90 = new PathInterpolator(0f, 0f, 0.1f, 1.0f) ;
    public static final PathInterpolator SINE_EASE_IN_OUT_33 = new PathInterpolator(0.33f, 0.0f, 0.67f, 1.0f) ;
    public static final PathInterpolator SINE_EASE_IN_OUT_50 = new PathInterpolator(0.33f, 0.0f, 0.5f, 1.0f) ;
    public static final PathInterpolator SINE_EASE_IN_OUT_60 = new PathInterpolator(0.33f, 0.0f, 0.4f, 1.0f) ;
    public static final PathInterpolator SINE_EASE_IN_OUT_70 = new PathInterpolator(0.33f, 0.0f, 0.3f, 1.0f) ;
    public static final PathInterpolator SINE_EASE_IN_OUT_80 = new PathInterpolator(0.33f, 0f, 0.2f, 1.0f) ;
    /**
     * With x1 = 0 there is no slow start, so this curve eases only toward the end.
     */
    public static final PathInterpolator SINE_EASE_IN_OUT_88 = new PathInterpolator(0f, 0f, 0.12f, 1.0f) ;
    public static final PathInterpolator SINE_EASE_IN_OUT_90 = new PathInterpolator(0.45f, 0f, 0.1f, 1.0f) ;
    /**
     * This and the next four use exactly the control points of the matching SINE_EASE_IN_OUT
     * constants; only the _90 pair differ, in x1.
     */
    public static final PathInterpolator SINE_IN_OUT_33 = new PathInterpolator(0.33f, 0.0f, 0.67f, 1.0f) ;
    public static final PathInterpolator SINE_IN_OUT_50 = new PathInterpolator(0.33f, 0.0f, 0.5f, 1.0f) ;
    public static final PathInterpolator SINE_IN_OUT_60 = new PathInterpolator(0.33f, 0.0f, 0.4f, 1.0f) ;
    public static final PathInterpolator SINE_IN_OUT_70 = new PathInterpolator(0.33f, 0.0f, 0.3f, 1.0f) ;
    public static final PathInterpolator SINE_IN_OUT_80 = new PathInterpolator(0.33f, 0.0f, 0.2f, 1.0f) ;
    public static final PathInterpolator SINE_IN_OUT_90 = new PathInterpolator(0.33f, 0.0f, 0.1f, 1.0f) ;
    public static final PathInterpolator SINE_IN_33 = new PathInterpolator(0.33f, 0f, 0.83f, 0.83f) ;
    /**
     * x1 = y1 = 0.17 keeps the start on the diagonal, so motion begins at a steady speed and only
     * the end eases.
     */
    public static final PathInterpolator SINE_OUT_33 = new PathInterpolator(0.17f, 0.17f, 0.67f, 1.0f) ;
    public static final PathInterpolator SINE_OUT_70 = new PathInterpolator(0.17f, 0.17f, 0.3f, 1.0f) ;
    public static final PathInterpolator SINE_OUT_80 = new PathInterpolator(0.17f, 0.17f, 0.2f, 1.0f) ;
    public static final PathInterpolator QUINT_EASE_OUT_80 = new PathInterpolator(0f, 0f, 0.2f, 1.0f) ;

}
