/*
 * Maps progress through three quadratic Bézier pieces over equal thirds of the input. The curve is
 * slow at the start, reaches about 0.75 at the midpoint and eases into 1.
 */
package com.samsung.android.spr.drawable.animation.interpolator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

public class SineInOut70 implements Interpolator {
    private static final float[][] segments;

    static {
        // Rows of {start, control, end} joined at 0.45 and 0.908. Moving a joint means editing
        // both rows that share it.
        float[][] table = new float[3][];
        float[] first = new float[3];
        first[1] = 0.01f;
        first[2] = 0.45f;
        table[0] = first;
        float[] second = new float[3];
        second[0] = 0.45f;
        second[1] = 0.8f;
        second[2] = 0.908f;
        table[1] = second;
        // A control of 0.9999 against an end of 1.0 makes the final third level off.
        table[2] = new float[]{0.908f, 0.9999f, 1.0f};
        segments = table;
    }

    public SineInOut70() {
    }

    public SineInOut70(Context context, AttributeSet attrs) {
    }

    @Override // android.view.animation.Interpolator, android.animation.TimeInterpolator
    public float getInterpolation(float input) {
        input /= 1.0f;
        int count = segments.length;
        // A negative input floors to a negative index and throws, while input 1.0 or more clamps
        // to row 2.
        int index = (int) Math.floor(count * input);
        if (index >= count) {
            index = count - 1;
        }
        // position inside the chosen segment, scaled to 0..1
        input = (input - (1.0f / count) * index) * count;
        float[] offset = segments[index];
        // Input 0.5 gives u = 0.5 in row 1, and the result is 0.45 + 0.175 + 0.1145 = 0.7495.
        return (((offset[2] - offset[0]) * input + 2.0f * (1.0f - input) * (offset[1] - offset[0])) * input + offset[0]) * 1.0f + 0.0f;
    }
}
