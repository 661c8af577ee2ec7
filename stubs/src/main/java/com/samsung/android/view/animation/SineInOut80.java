// Stand-in for the maker's framework interpolator com.samsung.android.view.animation.SineInOut80
// (not served): a plain ease-in-out curve.
package com.samsung.android.view.animation;

import android.view.animation.PathInterpolator;

public class SineInOut80 extends PathInterpolator {
    public SineInOut80() {
        super(0.33f, 0f, 0.2f, 1f);
    }
}
