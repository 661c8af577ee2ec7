/*
 * Image view that clips its image to a rounded rectangle the size of the view, then outlines that
 * rectangle with a stroke. Corner radius, stroke width and colour come from XML attributes or the
 * setters, and onDraw reads them on every draw.
 */
package com.samsung.android.voc.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.util.DeviceUtils;

public class RoundImageView extends AppCompatImageView {

    private float mCornerRoundRadius;
    private float mCornerRoundStrokeWidth;
    private int mCornerRoundStrokeColor;
    private Path clipPath;
    private Paint paint;
    private RectF rect;
    private RectF strokeRect;

    public RoundImageView(Context context) {
        super(context);

        initView(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context, attrs);
    }

    private void initView(final Context context, final AttributeSet attrs) {
        // Without attributes the radius, width and colour stay 0, so corners are square and the
        // stroke colour is fully transparent.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
            // The default radius is 11 dp converted to pixels, while the width default of 2.0 is
            // already in pixels.
            mCornerRoundRadius = typedArray.getDimension(R.styleable.RoundImageView_corner_round_radius, DeviceUtils.pxFromDp(11f));
            mCornerRoundStrokeWidth = typedArray.getDimension(R.styleable.RoundImageView_corner_round_stroke_width, 2.0f);
            mCornerRoundStrokeColor = typedArray.getColor(R.styleable.RoundImageView_corner_round_stroke_color, 1286845363);
            typedArray.recycle();
        }

        clipPath = new Path();
        rect = new RectF();
        strokeRect = new RectF();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(mCornerRoundStrokeColor);
        paint.setStrokeWidth(mCornerRoundStrokeWidth);
    }

    /**
     * This and the two setters below only store the value and request no redraw, so the change
     * shows at the next draw.
     */
    public void setCornerRadius(float aCornerRadius) {
        mCornerRoundRadius = aCornerRadius;
    }

    public void setCornerStrokeWidth(float aStrokeWidth) {
        mCornerRoundStrokeWidth = aStrokeWidth;
    }

    public void setCornerStrokeColor(int aStrokeColor) {
        mCornerRoundStrokeColor = aStrokeColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        rect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        clipPath.addRoundRect(rect, mCornerRoundRadius, mCornerRoundRadius, Path.Direction.CW);
        // The clip stays on the canvas for the stroke below, so the outer half of the stroke,
        // centred on the view edge, is cut off.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);

        strokeRect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        // Paint is refreshed on each draw because the setters only change the fields.
        paint.setColor(mCornerRoundStrokeColor);
        paint.setStrokeWidth(mCornerRoundStrokeWidth);
        canvas.drawRoundRect(strokeRect, mCornerRoundRadius, mCornerRoundRadius, paint);
    }

}
