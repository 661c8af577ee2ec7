/*
 * A FrameLayout that paints a rounded clip overlay with a fixed radius and a stroke in the
 * separator color on top of its children. It never intercepts or consumes touches itself, so
 * children receive them and unhandled events fall back to the parent.
 */
package com.samsung.android.voc.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.samsung.android.voc.R;

import unnamed.RoundedClipHelper;

public class ProfileEditAvatarPresetRoundedLayout extends FrameLayout {

    public final RoundedClipHelper clipHelper = new RoundedClipHelper(getContext(), 0);

    public ProfileEditAvatarPresetRoundedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Both the radius and the first stroke argument are fixed at 15, and unlike
        // RoundedFrameLayout no XML attributes are read.
        clipHelper.setRadius(15);
        clipHelper.setStroke(15, getResources().getColor(R.color.sep_background));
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
        // Children are drawn first so that the helper's overlay lands on top of them.
        super.dispatchDraw(canvas);
        // The canvas's current clip rectangle is copied into the helper before drawing, so the
        // overlay matches the area being drawn.
        canvas.getClipBounds(clipHelper.clipBounds);
        clipHelper.draw(canvas);
    }
}
