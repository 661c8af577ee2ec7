/*
 * A LinearLayout that caps its measured width and height. Before the normal measuring, it lowers
 * the size in each incoming MeasureSpec to the bounded value from XML whenever the parent offers
 * more, and it keeps the spec's mode.
 */
package com.samsung.android.voc.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.samsung.android.voc.R;

/**
 * LinearLayout whose measured width and height are capped at the bounded_width and bounded_height attributes.
 */
public class BoundedLinearLayout extends LinearLayout {

    protected final int _boundedWidth;
    protected final int _boundedHeight;

    /**
     * @see android.view.View#View(android.content.Context)
     */
    public BoundedLinearLayout(Context context) {
        super(context);
        // Without attributes both bounds are 0, which onMeasure treats as no cap.
        _boundedWidth = 0;
        _boundedHeight = 0;
    }

    /**
     * @see android.view.View#View(android.content.Context, android.util.AttributeSet)
     */
    public BoundedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Missing bounded_width or bounded_height attributes default to 0, which also disables the
        // cap for that axis.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BoundedView);
        _boundedWidth = a.getDimensionPixelSize(R.styleable.BoundedView_bounded_width, 0);
        _boundedHeight = a.getDimensionPixelSize(R.styleable.BoundedView_bounded_height, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int measuredWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        // The cap applies only when the bound is below the offered size. For example, a bound of
        // 300 with AT_MOST 500 becomes AT_MOST 300, while AT_MOST 200 stays unchanged. An
        // UNSPECIFIED spec usually carries size 0 and so stays uncapped.
        if( _boundedWidth > 0 && _boundedWidth < measuredWidthSize ) {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(_boundedWidth, widthMode);
        }

        int measuredHeightSize = MeasureSpec.getSize(heightMeasureSpec);
        if( _boundedHeight > 0 && _boundedHeight < measuredHeightSize ) {
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(_boundedHeight, heightMode);
        }

        // LinearLayout measures its children against the possibly reduced specs, so the children
        // see the bound too.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
