/*
 * Creates view animations: an X/Y scale animator returned unstarted, and a 250 ms rotation that
 * starts at once.
 */
package com.samsung.android.qrcodescankit.utils;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.ImageView;

public class AnimationUtil {

    public static ObjectAnimator animateScale(View view, float scaleCalibration, float originScale, int duration, Interpolator interpolator) {
        // Both axes share one from/to pair, e.g. 0.8 to 1.0 grows the view back to full size; the
        // caller must start the returned animator.
        PropertyValuesHolder pX = PropertyValuesHolder.ofFloat(View.SCALE_X, scaleCalibration, originScale);
        PropertyValuesHolder pY = PropertyValuesHolder.ofFloat(View.SCALE_Y, scaleCalibration, originScale);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, pX, pY);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        return animator;
    }

    public static void rotateImage(ImageView imageView, float angle) {
        if (imageView != null) {
            // Starting from getRotation avoids a snap for an already rotated view; a null view is
            // ignored.
            ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "rotation", imageView.getRotation(), angle);
            animator.setDuration(250L);
            animator.start();
        }
    }
}
