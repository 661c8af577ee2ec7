/*
 * Maps progress onto two quarter-circle arcs. Over the first half of the input the value creeps up
 * to 0.5, and over the second half it climbs fast and then settles on 1.
 */
package com.samsung.android.spr.drawable.animation.interpolator;

import android.content.Context;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.animation.Interpolator;

public class CircEaseInOut implements Interpolator {
    public CircEaseInOut() {
    }

    public CircEaseInOut(Context context, AttributeSet attrs) {
    }

    private float inout(float time) {
        // Both branches give 0.5 at time 0.5, so the curve has no jump there. Time 0.25 doubles to
        // 0.5 and gives 0.5 × (1 - 0.866) ≈ 0.067.
        if (time * 2.0f < 1.0f) {
            return -0.5f * (FloatMath.sqrt(1.0f - (time * 2.0f * (time * 2.0f))) - 1.0f);
        }
        // Over the second half b_time runs from -1 to 0. Time 0.75 gives b_time -0.5 and 0.5 ×
        // (0.866 + 1) ≈ 0.933.
        float b_time = (time * 2.0f) - 2.0f;
        return 0.5f * (FloatMath.sqrt(1.0f - (b_time * b_time)) + 1.0f);
    }

    @Override
    public float getInterpolation(float input) {
        return inout(input);
    }
}
