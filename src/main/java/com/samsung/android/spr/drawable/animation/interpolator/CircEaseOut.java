/*
 * Maps progress t to sqrt(1 - (t - 1)²), a quarter-circle curve that rises steeply from 0 and
 * flattens as it reaches 1 at t = 1.
 */
package com.samsung.android.spr.drawable.animation.interpolator;

import android.content.Context;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.animation.Interpolator;

public class CircEaseOut implements Interpolator {
    public CircEaseOut() {
    }

    public CircEaseOut(Context context, AttributeSet attrs) {
    }

    private float out(float time) {
        // Shifting by 1 puts the top of the circle at t = 1. For example, t = 0.5 gives sqrt(0.75)
        // ≈ 0.866, and inputs outside 0..2 make the root's argument negative.
        float b_time = time - 1.0f;
        return FloatMath.sqrt(1.0f - (b_time * b_time));
    }

    @Override // android.animation.TimeInterpolator
    public float getInterpolation(float input) {
        return out(input);
    }
}
