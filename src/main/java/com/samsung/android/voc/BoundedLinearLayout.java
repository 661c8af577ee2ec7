/*
 * Caps a LinearLayout's measured size at a maximum width and height read from the BoundedView
 * styleable attributes. onMeasure shrinks each incoming spec size to its bound when the bound is
 * positive and smaller, keeps the parent's mode, and then lets LinearLayout measure as usual.
 */
package com.samsung.android.voc;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BoundedLinearLayout extends LinearLayout {
    public BoundedLinearLayout(Context context) {
        super(context);
        _boundedWidth = _boundedHeight = 0;
    }

    public BoundedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BoundedView);
        _boundedWidth = typedArray.getDimensionPixelSize(0, 0);
        _boundedHeight = typedArray.getDimensionPixelSize(1, 0);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        // Example: a bound of 300 with an AT_MOST spec of 500 becomes AT_MOST 300, while a bound
        // of 0 (unset) or 600 leaves the spec unchanged.
        if (_boundedWidth > 0 && _boundedWidth < w) {
            int mode = MeasureSpec.getMode(widthMeasureSpec);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(_boundedWidth, mode);
        }
        int h = MeasureSpec.getSize(heightMeasureSpec);
        if (_boundedHeight > 0 && _boundedHeight < h) {
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(_boundedHeight, mode);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    protected final int _boundedWidth;
    protected final int _boundedHeight;
}
