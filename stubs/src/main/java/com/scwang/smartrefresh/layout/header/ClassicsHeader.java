/*
 * Stand-in for SmartRefreshLayout's ClassicsHeader (com.scwang.smartrefresh, not served): the
 * pull header's texts (shared by every header, as in the library) and looks; the stand-in layout
 * draws the platform's swipe spinner, so they are only kept.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.widget.LinearLayout;

public class ClassicsHeader extends LinearLayout {
    public static String REFRESH_HEADER_PULLING;
    public static String REFRESH_HEADER_REFRESHING;
    public static String REFRESH_HEADER_LOADING;
    public static String REFRESH_HEADER_RELEASE;

    private int mProgressResId;
    private int mArrowResId;
    private float mDrawableProgressSize;
    private float mTextSizeTitle;
    private float mDrawableMarginRight;
    private boolean mEnableLastTime = true;

    public ClassicsHeader(Context context) {
        super(context);
    }

    public ClassicsHeader setProgressResource(int resId) {
        mProgressResId = resId;
        return this;
    }

    public ClassicsHeader setArrowResource(int resId) {
        mArrowResId = resId;
        return this;
    }

    public ClassicsHeader setDrawableProgressSize(float dp) {
        mDrawableProgressSize = dp;
        return this;
    }

    public ClassicsHeader setTextSizeTitle(float size) {
        mTextSizeTitle = size;
        return this;
    }

    public ClassicsHeader setDrawableMarginRight(float dp) {
        mDrawableMarginRight = dp;
        return this;
    }

    public ClassicsHeader setEnableLastTime(boolean enable) {
        mEnableLastTime = enable;
        return this;
    }
}
