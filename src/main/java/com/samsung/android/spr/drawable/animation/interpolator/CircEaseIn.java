/*
 * Maps animation progress t to 1 - sqrt(1 - t²), a quarter-circle curve that starts flat and
 * steepens until it reaches 1 at t = 1.
 */
package com.samsung.android.spr.drawable.animation.interpolator;

import android.content.Context;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.animation.Interpolator;

public class CircEaseIn implements Interpolator {
    public CircEaseIn() {
    }

    public CircEaseIn(Context context, AttributeSet attrs) {
    }

    /**
     * Worked value: t = 0.5 gives sqrt(0.75) ≈ 0.866, so the result is about 0.134.
     */
    private float in(float time) {
        return -(FloatMath.sqrt(1.0f - time * time) - 1.0f);
    }

    @Override
    public float getInterpolation(float input) {
        return in(input);
    }
}
