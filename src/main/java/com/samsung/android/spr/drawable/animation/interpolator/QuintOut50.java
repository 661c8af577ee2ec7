/*
 * Maps progress through two quadratic Bézier pieces, each covering half the input. The input picks
 * a piece and is rescaled to a position inside it, and the piece is evaluated there, giving 0 at
 * input 0 and 1 at input 1.
 */
package com.samsung.android.spr.drawable.animation.interpolator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

public class QuintOut50 implements Interpolator {
    /**
     * Rows are {start, control, end}. Each end equals the next row's start, which keeps the curve
     * continuous.
     */
    private static final float[][] segments;

    static {
        float[][] table = new float[2][];
        float[] first = new float[3];
        first[1] = 0.502f;
        first[2] = 0.742f;
        table[0] = first;
        // The control value 1.082 lifts the output above 1 near the end: input 0.95 gives a local
        // position of 0.9 and a result of about 1.012.
        table[1] = new float[]{0.742f, 1.082f, 1.0f};
        segments = table;
    }

    public QuintOut50() {
    }

    public QuintOut50(Context context, AttributeSet attrs) {
    }

    @Override // android.view.animation.Interpolator, android.animation.TimeInterpolator
    public float getInterpolation(float input) {
        input /= 1.0f;
        int count = segments.length;
        int index = (int) Math.floor(count * input);
        // Input 1.0 would index past the table, so it uses the last row at local position 1. A
        // negative input gives a negative index, and the array access throws.
        if (index >= count) {
            index = count - 1;
        }
        // position inside the chosen segment, scaled to 0..1
        input = (input - (1.0f / count) * index) * count;
        float[] offset = segments[index];
        // Equals start + 2u(1-u)(control-start) + u²(end-start). Input 0.25 gives u = 0.5 in row 0
        // and a result of about 0.437.
        return (((offset[2] - offset[0]) * input + 2.0f * (1.0f - input) * (offset[1] - offset[0])) * input + offset[0]) * 1.0f + 0.0f;
    }
}
