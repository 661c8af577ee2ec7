/*
 * A FrameLayout that paints a rounded clip overlay over its children, taking the radius and stroke
 * color from XML attributes with fallback defaults. Like the preset avatar layout, it never
 * intercepts or consumes touches.
 */
package com.samsung.android.voc.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.samsung.android.voc.R;

import unnamed.RoundedClipHelper;
import unnamed.StyleableAttrs;

public class RoundedFrameLayout extends FrameLayout {

    public final RoundedClipHelper clipHelper = new RoundedClipHelper(getContext(), 0);

    public RoundedFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // These are the defaults when no attribute set is supplied or an attribute is absent:
        // radius 0 and the separator color.
        int radius = 0;
        int strokeColor = getResources().getColor(R.color.sep_background);

        if (attrs != null) {
            final TypedArray t = getResources().obtainAttributes(attrs, StyleableAttrs.roundedFrameLayout);
            try {
                // Index 0 of the styleable array is read as an integer, and index 1 as a color.
                radius = t.getInteger(0, 0);
                strokeColor = t.getColor(1,  getResources().getColor(R.color.sep_background));
            } finally {
                // Recycling in finally returns the TypedArray even if a read throws.
                t.recycle();
            }
        }

        clipHelper.setRadius(radius);
        // The radius value is also passed as the first stroke argument, so a radius of 0 gives 0
        // there too.
        clipHelper.setStroke(radius, strokeColor);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Drawing children before the overlay keeps the rounded edge above them, and refreshing
        // the clip bounds each frame tracks the current canvas area.
        super.dispatchDraw(canvas);
        canvas.getClipBounds(clipHelper.clipBounds);
        clipHelper.draw(canvas);
    }
}
