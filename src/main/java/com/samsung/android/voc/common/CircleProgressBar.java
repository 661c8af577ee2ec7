/*
 * A square ring-style progress view. onDraw strokes a full oval in a fixed background colour, then
 * a foreground arc whose sweep is progress / max of 360 degrees, starting at twelve o'clock and
 * running clockwise. Stroke width, progress, colour, min and max are read once from styled
 * attributes at construction, and the setters change them afterwards and redraw. onMeasure keeps
 * the view square and recomputes the oval so the stroke fits inside it, which is why the
 * stroke-width setter also requests layout. The two animation methods drive setProgress through
 * ObjectAnimator's "progress" property.
 */
package com.samsung.android.voc.common;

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
import com.samsung.android.voc.common.util.Util;

public class CircleProgressBar extends View {

    private Paint backgroundPaint;
    private Paint foregroundPaint;
    private RectF rectF;

    /**
     * Pixels, since the attribute is read with getDimension; it also sets how far onMeasure insets
     * the oval.
     */
    private float strokeWidth = 35f;
    private float progress = 0;

    private int min = 0;
    /**
     * Divisor of the sweep angle; the division is done in float, so a max of 0 gives a non-finite
     * angle rather than an exception.
     */
    private int max = 100;
    private int color = Color.DKGRAY;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        this.backgroundPaint.setStrokeWidth(strokeWidth);
        this.foregroundPaint.setStrokeWidth(strokeWidth);
        this.invalidate();
        // The oval inset is computed in onMeasure from strokeWidth, so a new layout pass is needed
        // or a wider stroke would be clipped at the view's edges.
        this.requestLayout();
    }

    public float getProgress() {
        return progress;
    }

    /**
     * ObjectAnimator reaches this setter by reflection through the "progress" name, so renaming it
     * breaks both animation methods.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        this.invalidate();
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
        this.invalidate();
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
        this.invalidate();
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        this.foregroundPaint.setColor(color);
        this.invalidate();
        this.requestLayout();
    }

    private void init(Context context, AttributeSet attrs){
        rectF = new RectF();

        TypedArray attributes = context.getTheme().obtainStyledAttributes(
                attrs,
                com.samsung.android.voc.R.styleable.CircleProgressBar,
                0,
                0);

        try {
            // Indices are positions in the CircleProgressBar styleable array; each fallback is the
            // field default set above.
            strokeWidth = attributes.getDimension(3, strokeWidth);
            progress = attributes.getFloat(2, progress);
            color = attributes.getInt(5, color);
            min = attributes.getInt(1, min);
            max = attributes.getInt(0, max);
        } finally {
            // In finally, so the TypedArray is recycled even if a read throws.
            attributes.recycle();
        }

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The ring's background colour comes only from this resource; no attribute or setter
        // changes it.
        backgroundPaint.setColor(getResources().getColor(com.samsung.android.loyalty.R.color.bp));
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);

        foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        foregroundPaint.setColor(color);
        foregroundPaint.setStyle(Paint.Style.STROKE);
        foregroundPaint.setStrokeWidth(strokeWidth);
        // Flat caps make the arc end exactly at its sweep angle; round caps would reach past it by
        // half the stroke width.
        foregroundPaint.setStrokeCap(Paint.Cap.BUTT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawOval(rectF, backgroundPaint);

        // Progress 25 with max 100 gives 90 degrees. Canvas angles count clockwise from three
        // o'clock, so starting at -90 runs the arc from twelve to three.
        float angle = 360 * progress / max;
        canvas.drawArc(rectF, -90, angle, false, foregroundPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The smaller of the two offered sizes becomes both sides.
        int min = Math.min(width, height);
        setMeasuredDimension(min, min);
        float cut = strokeWidth + Util.dpToPx(1);
        // Strokes are centred on the path, so each edge moves in by half of cut. If Util.dpToPx(1)
        // returns 2 and the stroke is 35, cut is 37, and a 200 px view gets an oval from 18.5 to
        // 181.5.
        rectF.set(0f + (cut/2), 0f + (cut/2), min - (cut/2), min - (cut/2));
    }

    /**
     * Animates from the current progress to the target over 1500 ms, slowing toward the end.
     */
    public void setProgressWithAnimation(float progress) {
        ObjectAnimator animation = ObjectAnimator.ofFloat(this, "progress", progress);
        animation.setDuration(1500);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
    }

    public void setProgressWithAnimationFast(float progress) {
        ObjectAnimator animation = ObjectAnimator.ofFloat(this, "progress", progress);

        // The duration scales with the distance left to 100. Progress 40 gives 60 * 13.3 = 798 ms,
        // and 100 gives 0. Values above 100 are held at a duration of 0.
        int duration = Math.max(0, (int) (((float)100 - progress) * 13.3f));
        animation.setDuration(duration);
        animation.setInterpolator(new SineInOut33());
        animation.start();
    }
}
