/*
 * A LinearLayout that draws a rounded clip overlay over its children, using the helper held by a
 * ClipDelegate. This class itself sets no radius or stroke.
 */
package com.samsung.android.voc.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import unnamed.ClipDelegate;
import unnamed.RoundedClipHelper;

public class RoundedLinearLayout extends LinearLayout {

    public final ClipDelegate clipDelegate = new ClipDelegate(getContext());

    public RoundedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The cast assumes the delegate's clipHelper is a RoundedClipHelper. Any other type throws
        // a ClassCastException on every draw.
        RoundedClipHelper clipHelper = (RoundedClipHelper) clipDelegate.clipHelper;
        // The clip bounds are refreshed before each draw so the overlay covers the current canvas
        // area.
        canvas.getClipBounds(clipHelper.clipBounds);
        clipHelper.draw(canvas);
    }
}
