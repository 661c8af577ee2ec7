// Stand-in for the maker's framework interpolator com.samsung.android.view.animation.SineInOut90
// (not served): a plain ease-in-out curve.
package com.samsung.android.view.animation;

import android.view.animation.PathInterpolator;

public class SineInOut90 extends PathInterpolator {
    public SineInOut90() {
        super(0.33f, 0f, 0.1f, 1f);
    }
}
