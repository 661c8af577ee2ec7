// Stand-in for the maker's framework interpolator com.samsung.android.view.animation.ElasticCustom
// (not served): an elastic ease-out with the given amplitude and period.
package com.samsung.android.view.animation;

import android.view.animation.Interpolator;

public class ElasticCustom implements Interpolator {

    private final float amplitude;
    private final float period;

    public ElasticCustom(float amplitude, float period) {
        this.amplitude = Math.max(1f, amplitude);
        this.period = period;
    }

    @Override
    public float getInterpolation(float t) {
        if (t <= 0f || t >= 1f) {
            return t <= 0f ? 0f : 1f;
        }
        double s = period / (2 * Math.PI) * Math.asin(1 / amplitude);
        return (float) (amplitude * Math.pow(2, -10 * t) * Math.sin((t - s) * (2 * Math.PI) / period) + 1);
    }
}
