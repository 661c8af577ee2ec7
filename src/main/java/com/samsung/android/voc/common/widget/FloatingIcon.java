/*
 * An image view drawn over a filled circle whose colour is set through setPaintColor and which is
 * white by default. onMeasure sizes the circle to the view, and onDraw paints it before the image.
 * The three background setters overridden here only log, so this circle stands in for any
 * background set through them.
 */
package com.samsung.android.voc.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.samsung.android.voc.common.log.SCareLog;

public class FloatingIcon extends AppCompatImageView {
    public static final String LOG_TAG = "FloatingIcon";

    private Paint paint;

    private float width;
    private float height;

    private float radius;

    private float centerX;
    private float centerY;

    public FloatingIcon(Context context) {
        this(context, null);
    }

    public FloatingIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
    }

    public void setPaintColor(int id) {
        paint.setColor(getResources().getColor(id, null));
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        // The drawable is ignored and only a log line is written; the same holds for the resource
        // and colour setters below.
        SCareLog.i(LOG_TAG, "Setting a custom background is not supported.");
    }

    @Override
    public void setBackgroundResource(int resid) {
        SCareLog.i(LOG_TAG, "Setting a custom background is not supported.");
    }

    @Override
    public void setBackgroundColor(int color) {
        SCareLog.i(LOG_TAG, "Setting a custom background is not supported.");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        width = getMeasuredWidth();
        height = getMeasuredHeight();

        // The radius is half the shorter side, so a 120 x 80 view gets a radius of 40 centred at
        // (60, 40).
        radius = Math.min(width, height) / 2;

        centerX = width / 2;
        centerY = height / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The circle is drawn first so the image from super.onDraw appears on top of it.
        canvas.drawCircle(centerX, centerY, radius, paint);
        super.onDraw(canvas);
    }

    /**
     * The id is a colour resource id, which setPaintColor resolves against the current theme.
     */
    public static void setMaskBackground(FloatingIcon iconView, int id) {
        iconView.setPaintColor(id);
    }
}
