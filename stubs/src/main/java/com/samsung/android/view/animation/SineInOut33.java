// Stand-in for the maker's framework interpolator com.samsung.android.view.animation.SineInOut33
// (not served): a plain ease-in-out curve.
package com.samsung.android.view.animation;

import android.view.animation.PathInterpolator;

public class SineInOut33 extends PathInterpolator {
    public SineInOut33() {
        super(0.33f, 0f, 0.67f, 1f);
    }
}
