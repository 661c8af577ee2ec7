package com.samsung.android.voc.common.widget;

import android.content.Context;
import android.graphics.Canvas;

import unnamed.ClipDelegate;
import unnamed.RoundedClipHelper;

/**
 * Draws rounded corners over a view's content (only the members its callers use), through the
 * rounded layouts' RoundedClipHelper.
 */
public class RoundedCornerHelper {
    private final RoundedClipHelper clipHelper;

    public RoundedCornerHelper(Context context) {
        clipHelper = (RoundedClipHelper) new ClipDelegate(context).clipHelper;
    }

    public void drawRoundedCorner(Canvas canvas) {
        canvas.getClipBounds(clipHelper.clipBounds);
        clipHelper.draw(canvas);
    }
}
