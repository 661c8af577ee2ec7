/*
 * Loading placeholder: while no image drawable is set, it draws six dots along the vertical middle
 * whose radii pulse out of phase. A repeating two-second linear animation counts the angle from
 * 360 down to 0 and redraws on each tick. Once a drawable exists, onDraw stops the animation and
 * the image shows instead.
 */
package com.samsung.android.voc.feedback.askandreport;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.samsung.android.voc.R;

public class ScreenImageView extends AppCompatImageView {
    public ValueAnimator animator = ValueAnimator.ofInt(360, 0);
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG, so the dots get smooth edges.
     */
    public Paint paint = new Paint(1);
    public float dotRadius;
    public int[] dotOffsets = new int[6];
    public int centerY;
    public int angle = 0;
    /**
     * Degrees-to-radians factor, pi divided by 180.
     */
    public double radiansPerDegree = 0.017453292519943295D;

    public ScreenImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotRadius = 14.0F;
        initPaint();
    }

    public void stopAnimation() {
        if (animator.isRunning() || animator.isStarted()) {
            animator.cancel();
        }

    }

    public final void initPaint() {
        paint.setColor(getResources().getColor(R.color.ax));
        paint.setStyle(Paint.Style.FILL);
    }

    public void resetAnimation() {
        if (animator.isRunning() || animator.isStarted()) {
            animator.cancel();
        }

        angle = 0;
    }

    public static void setAngle(ScreenImageView view, int currAngle) {
        view.angle = currAngle;
    }

    public void startAnimation() {
        // The guard stops a second start while the animation is running. Old update listeners are
        // removed first, so repeated starts never stack listeners. Repeat count -1 means infinite,
        // and mode 1 restarts from 360.
        if (!animator.isRunning() && !animator.isStarted()) {
            animator.setDuration(2000L);
            animator.setRepeatCount(-1);
            animator.setRepeatMode(1);
            animator.setInterpolator(new LinearInterpolator());
            animator.removeAllUpdateListeners();
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setAngle(ScreenImageView.this, (Integer) animation.getAnimatedValue());
                    postInvalidate();
                }
            });
            animator.start();
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getDrawable() == null) {
            for (int i = 0; i < 6; ++i) {
                // Each dot is 60 degrees ahead of the previous one. With dotRadius 14 the radius
                // swings between 2 and 30.
                canvas.drawCircle((float) dotOffsets[i], (float) centerY, (float) ((double) dotRadius * Math.sin((double) ((angle + 60 * i)) * radiansPerDegree) + dotRadius + 2.0), paint);
            }
        } else if (animator.isRunning() || animator.isStarted()) {
            animator.cancel();
        }

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerY = h / 2;
        // Example: w = 280 gives a gap of 20, so the dots sit at x = 90, 110, 130, 150, 170 and
        // 190.
        int dotGap = w / 14;
        dotOffsets[0] = w / 4 + dotGap;

        for (int i = 1; i < 6; ++i) {
            dotOffsets[i] = dotOffsets[i - 1] + dotGap;
        }

    }
}
