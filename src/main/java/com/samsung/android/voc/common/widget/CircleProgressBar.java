/*
 * A square circular progress view that draws a full background ring and, over it, a clockwise arc
 * starting at twelve o'clock. Stroke width, progress, colour, min and max come from XML attributes
 * in init, which also creates the paints and the drawing rectangle. onMeasure squares the view and
 * fits the ring inside it, and onDraw turns progress into a sweep angle. The animated setters
 * drive the "progress" property through setProgress.
 */
package com.samsung.android.voc.common.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.samsung.android.spr.drawable.animation.interpolator.SineInOut33;
import com.samsung.android.voc.R;
import com.samsung.android.voc.common.util.DeviceUtils;

/**
 * Circular progress indicator drawn as an arc over a background ring.
 */
public class CircleProgressBar extends View {

    /**
     * In Canvas angles 0 degrees points to three o'clock and angles grow clockwise, so -90 puts
     * the arc's start at the top.
     */
    private final int startAngle = -90;
    private Paint backgroundPaint;
    private Paint foregroundPaint;
    /**
     * The default in pixels, used when the progressBarThickness attribute is absent.
     */
    private float strokeWidth = 35;
    private int progressColor = Color.DKGRAY;
    private float progress = 0;
    private int min = 0;
    private int max = 100;
    /**
     * The ring's bounding oval. It is recomputed in every onMeasure and read by onDraw.
     */
    private RectF rectF;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    /**
     * Without attrs, init keeps the field defaults. Measuring, drawing, setStrokeWidth and
     * setColor all depend on the paints and rectF it creates.
     */
    public CircleProgressBar(Context context) {
        super(context);

        init(context, null);
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float width) {
        strokeWidth = width;

        backgroundPaint.setStrokeWidth(strokeWidth);
        foregroundPaint.setStrokeWidth(strokeWidth);

        invalidate();
        requestLayout();
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public int getColor() {
        return progressColor;
    }

    public void setColor(int color) {
        progressColor = color;

        foregroundPaint.setColor(color);

        invalidate();
        requestLayout();
    }

    private void init(Context context, AttributeSet attrs) {
        rectF = new RectF();

        // With null attrs the TypedArray holds no values, so every getter below returns the
        // current field default.
        final TypedArray attributes = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.CircleProgressBar,
                0, 0);
        try {
            strokeWidth = attributes.getDimension(R.styleable.CircleProgressBar_progressBarThickness, strokeWidth);
            progress = attributes.getFloat(R.styleable.CircleProgressBar_progress, progress);
            progressColor = attributes.getInt(R.styleable.CircleProgressBar_progressbarColor, progressColor);
            min = attributes.getInt(R.styleable.CircleProgressBar_min, min);
            max = attributes.getInt(R.styleable.CircleProgressBar_max, max);
        } finally {
            attributes.recycle();
        }

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The ring colour comes from a resource and does not depend on progressbarColor.
        backgroundPaint.setColor(getResources().getColor(R.color.bp));
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);
        foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        foregroundPaint.setColor(progressColor);
        foregroundPaint.setStyle(Paint.Style.STROKE);
        foregroundPaint.setStrokeWidth(strokeWidth);
        // BUTT ends the arc flush at its exact angle, so a rounded cap does not overshoot the
        // sweep.
        foregroundPaint.setStrokeCap(Paint.Cap.BUTT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw the background for the view.
        canvas.drawOval(rectF, backgroundPaint);
        // The sweep is a share of a full turn out of max. For example, progress 25 with max 100
        // gives 90 degrees, a quarter ring.
        final float sweepAngle = 360.0f * progress / max;

        // Draw the foreground for the view.
        canvas.drawArc(rectF, startAngle, sweepAngle, false, foregroundPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Both measured sides take the smaller offered size, so the ring is a circle and not an
        // ellipse.
        int min = Math.min(width, height);
        setMeasuredDimension(min, min);
        // Despite its name, this holds the whole stroke width plus 1dp. Half of it insets each
        // side, because a stroke is centred on its path. For example, a 35px stroke plus 3px gives
        // a 19px inset, so a 200px view draws on 19..181.
        float halfStrokeWidth = strokeWidth + DeviceUtils.dpToPx(1.0f);
        rectF.set(0 + halfStrokeWidth / 2, 0 + halfStrokeWidth / 2, min - halfStrokeWidth / 2, min - halfStrokeWidth / 2);
    }

    public void setProgressWithAnimation(float progress) {
        // ObjectAnimator finds setProgress by the property name "progress" and animates from the
        // current getProgress value, invalidating on each frame.
        ObjectAnimator animation = ObjectAnimator.ofFloat(this, "progress", progress);
        animation.setDuration(1500);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
    }

    public void setProgressWithAnimationFast(float progress) {
        ObjectAnimator animation = ObjectAnimator.ofFloat(this, "progress", progress);
        // Closer targets animate longer. For example, progress 40 gives (100 - 40) * 13.3 = 798
        // ms, and progress 90 gives 133 ms.
        int duration = (int) ((100.0f - progress) * 13.3f);
        animation.setDuration(duration);
        animation.setInterpolator(new SineInOut33());
        animation.start();
    }
}
