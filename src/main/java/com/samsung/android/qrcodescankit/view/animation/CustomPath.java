package com.samsung.android.qrcodescankit.view.animation;

import android.view.animation.PathInterpolator;

/**
 * A cubic bezier easing curve given by its two control points.
 */
public class CustomPath extends PathInterpolator {
    public CustomPath(float controlX1, float controlY1, float controlX2, float controlY2) {
        super(controlX1, controlY1, controlX2, controlY2);
    }
}
