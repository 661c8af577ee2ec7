/*
 * The size given to resize is used twice: for the surface buffer through setFixedSize, and as the
 * view's own measured size. Until resize is called, -1 in both fields leaves measuring to
 * SurfaceView.
 */
package com.samsung.android.voc.club.ui.zircle.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * The surface the zircle home's video plays on, measured at the size last given to resize.
 */
public class ResizeAbleSurfaceView extends SurfaceView {
    private int mWidth = -1;
    private int mHeight = -1;

    public ResizeAbleSurfaceView(Context context) {
        super(context);
    }

    public ResizeAbleSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizeAbleSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void resize(int width, int height) {
        mWidth = width;
        mHeight = height;
        getHolder().setFixedSize(width, height);
        // A new layout pass runs onMeasure again, so the stored size takes effect.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mWidth < 0 || mHeight < 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // The parent's specs are ignored here: after resize(1280, 720) the view measures 1280
            // by 720 whatever room it is given.
            setMeasuredDimension(mWidth, mHeight);
        }
    }
}
