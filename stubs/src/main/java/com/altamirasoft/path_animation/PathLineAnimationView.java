// Stand-in for the path-animation library's com.altamirasoft.path_animation.PathLineAnimationView (not
// served): a view that draws its line icon pass by pass. The icon's SVG is kept by its resource id and not
// parsed: the line drawn is a plain circle, traced as a pass runs (start) and taken back (reverse), with the
// pass's timing and the stroke given; the listeners hear each pass start and end.
package com.altamirasoft.path_animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PathLineAnimationView extends View {
    private final List<Animator.AnimatorListener> animatorListeners = new ArrayList<>();
    private final List<Animator.AnimatorListener> reverseAnimatorListeners = new ArrayList<>();
    private PathAnimatorListener pathAnimatorListener = new PathAnimatorListener();
    private PathAnimatorListener reversePathAnimatorListener = new PathAnimatorListener();
    private Paint paint = PaintLineModelFactory.newInstance(2f, Color.DKGRAY, Paint.Cap.ROUND).getListener();
    private ValueAnimator animator;
    private float progress = 1f;
    private int svgRes;

    public PathLineAnimationView(Context context) {
        super(context);
    }

    public PathLineAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSVG(int rawRes) {
        svgRes = rawRes;
        invalidate();
    }

    public void setOnPathListener(Paint linePaint) {
        paint = linePaint;
        invalidate();
    }

    public void setOnPathAnimatorListener(PathAnimatorListener listener) {
        pathAnimatorListener = listener;
    }

    public void setOnReversePathAnimatorListener(PathAnimatorListener listener) {
        reversePathAnimatorListener = listener;
    }

    public void addAnimatorListener(Animator.AnimatorListener listener) {
        animatorListeners.add(listener);
    }

    public void addReverseAnimatorListener(Animator.AnimatorListener listener) {
        reverseAnimatorListeners.add(listener);
    }

    public void start() {
        run(0f, 1f, pathAnimatorListener.totalDuration(), pathAnimatorListener, animatorListeners);
    }

    public void reverse(int duration) {
        long total = reversePathAnimatorListener.totalDuration();
        run(1f, 0f, total > 0 ? total : duration, reversePathAnimatorListener, reverseAnimatorListeners);
    }

    public void pause() {
        if (animator != null) {
            animator.pause();
        }
    }

    public void resume() {
        if (animator != null) {
            animator.resume();
        }
    }

    private void run(float from, float to, long duration, PathAnimatorListener timing, List<Animator.AnimatorListener> listeners) {
        if (animator != null) {
            animator.cancel();
        }
        ValueAnimator pass = ValueAnimator.ofFloat(from, to);
        pass.setDuration(duration);
        if (timing.interpolator != null) {
            pass.setInterpolator(timing.interpolator);
        }
        pass.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        pass.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                if (animator == a) {
                    animator = null;
                }
            }
        });
        for (Animator.AnimatorListener listener : new ArrayList<>(listeners)) {
            pass.addListener(listener);
        }
        animator = pass;
        pass.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (svgRes == 0) {
            return;
        }
        float inset = paint.getStrokeWidth();
        // Instead of the SVG resource's paths, which the library draws and this stub never reads,
        // it draws a plain arc from the top, clockwise: a progress of 0.5 gives a half circle, and
        // 1 gives a full one.
        canvas.drawArc(inset, inset, getWidth() - inset, getHeight() - inset, -90f, 360f * progress, false, paint);
    }
}
