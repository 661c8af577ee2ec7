// Stand-in for the path-animation library's com.altamirasoft.path_animation.PathAnimatorListener (not
// served): the timing of one drawing pass, per stroke (duration, delay, direction) with its interpolator.
package com.altamirasoft.path_animation;

import android.view.animation.Interpolator;

public class PathAnimatorListener {
    int[] duration = new int[0];
    int[] delay = new int[0];
    int[] direction = new int[0];
    Interpolator interpolator;
    int startPoint;

    /** The time the whole pass takes: each stroke's delay and duration, one after another. */
    long totalDuration() {
        long total = 0;
        for (int i = 0; i < duration.length; i++) {
            total += duration[i] + (i < delay.length ? delay[i] : 0);
        }
        return total;
    }
}
