// Stand-in for the maker's framework interpolator com.samsung.android.view.animation.SineInOut70
// (not served): a plain ease-in-out curve.
package com.samsung.android.view.animation;

import android.view.animation.PathInterpolator;

public class SineInOut70 extends PathInterpolator {
    public SineInOut70() {
        super(0.33f, 0f, 0.3f, 1f);
    }
}
