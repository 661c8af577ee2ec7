// Stand-in for the path-animation library's com.altamirasoft.path_animation.PathLineAnimationModelFactory
// (not served): builds the timing a PathLineAnimationView draws a pass with.
package com.altamirasoft.path_animation;

import android.view.animation.Interpolator;

public class PathLineAnimationModelFactory {
    private final PathAnimatorListener listener = new PathAnimatorListener();

    public static PathLineAnimationModelFactory newInstance() {
        return new PathLineAnimationModelFactory();
    }

    public PathLineAnimationModelFactory setDuration(int[] duration) {
        listener.duration = duration;
        return this;
    }

    public PathLineAnimationModelFactory setDelay(int[] delay) {
        listener.delay = delay;
        return this;
    }

    public PathLineAnimationModelFactory setDirection(int[] direction) {
        listener.direction = direction;
        return this;
    }

    public PathLineAnimationModelFactory setDefaultInterpolator(Interpolator interpolator) {
        listener.interpolator = interpolator;
        return this;
    }

    public PathLineAnimationModelFactory setDefaultStartPoint(int startPoint) {
        listener.startPoint = startPoint;
        return this;
    }

    public PathAnimatorListener getAnimatorListener() {
        return listener;
    }
}
