package com.samsung.android.qrcodescankit.view.animation;

import android.view.animation.PathInterpolator;

/**
 * The sine in-out easing curve at 60 percent (cubic bezier 0.33, 0, 0.4, 1).
 */
public class SineInOut60 extends PathInterpolator {
    public SineInOut60() {
        super(0.33f, 0f, 0.4f, 1f);
    }
}
