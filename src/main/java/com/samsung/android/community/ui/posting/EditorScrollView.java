/*
 * Scroll view for the editor whose scrolling can be switched off; while it is off, it neither
 * intercepts nor handles touches, so they pass to the children and the content stays in place.
 */
package com.samsung.android.community.ui.posting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.samsung.android.voc.common.widget.RoundedScrollView;

public class EditorScrollView extends RoundedScrollView {
    /**
     * Starts true; setEnableScroll sets it and each touch event reads it.
     */
    private boolean mScrollable = true;

    public EditorScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableScroll(boolean isEnableScroll) {
        mScrollable = isEnableScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false lets child views keep the gesture instead of the scroll view claiming
        // it.
        if (mScrollable)
            return super.onInterceptTouchEvent(ev);
        else
            return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mScrollable)
            return super.onTouchEvent(ev);
        else
            return false;
    }
}
