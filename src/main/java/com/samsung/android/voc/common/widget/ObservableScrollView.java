/*
 * Scroll view that forwards each scroll change to up to two listeners. It also tells the state
 * listener when the content bottom is reached or the view is back at the top. The bottom check
 * runs again when the directional pad's down key is pressed, so a press at the end, which scrolls
 * nothing, still reports the page end.
 */
package com.samsung.android.voc.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {

    public interface onScrollChangedListener {
        void onScrollChanged(ObservableScrollView aScrollView, int aX, int aY, int aOldX, int aOldY);
    }

    public interface onScrollStateListener {
        void onScrollChanged(ObservableScrollView aScrollView, int aX, int aY, int aOldX, int aOldY);
        void onPageEnd(ObservableScrollView aScrollView, int aX, int aY, int aOldX, int aOldY);
        void onPageTop(ObservableScrollView aScrollView, int aX, int aY, int aOldX, int aOldY);
    }

    private onScrollChangedListener mScrollViewListener = null;
    private onScrollStateListener mOnScrollStateListener = null;

    public ObservableScrollView(Context aContext) {
        super(aContext);
    }

    public ObservableScrollView(Context aContext, AttributeSet aAttrs, int aDefStyle) {
        super(aContext, aAttrs, aDefStyle);
    }

    public ObservableScrollView(Context aContext, AttributeSet aAttrs) {
        super(aContext, aAttrs);
    }

    public void setOnScrollChangedListener(onScrollChangedListener aScrollViewListener) {
        mScrollViewListener = aScrollViewListener;
    }

    @Override
    protected void onScrollChanged(int aX, int aY, int aOldX, int aOldY) {
        super.onScrollChanged(aX, aY, aOldX, aOldY);
        if (mScrollViewListener != null) {
            mScrollViewListener.onScrollChanged(this, aX, aY, aOldX, aOldY);
        }
        if (mOnScrollStateListener != null) {
            mOnScrollStateListener.onScrollChanged(this, aX, aY, aOldX, aOldY);
            View view = this.getChildAt(0);
            // The view is at the end when the child's measured height fits within scroll offset
            // plus view height; because of the else-if, content shorter than the view reports end,
            // never top.
            if (view != null && view.getMeasuredHeight() <= getScrollY() + getHeight()) {
                mOnScrollStateListener.onPageEnd(this, aX, aY, aOldX, aOldY);
            } else if (getScrollY() == 0) {
                mOnScrollStateListener.onPageTop(this, aX, aY, aOldX, aOldY);
            }
        }
    }

    public void setScrollStateListener(onScrollStateListener aScrollStateListener) {
        mOnScrollStateListener = aScrollStateListener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && mOnScrollStateListener != null) {
                View view = this.getChildAt(0);
                if (view != null && view.getMeasuredHeight() <= getScrollY() + getHeight()) {
                    // Zeros are passed because no scroll has taken place.
                    mOnScrollStateListener.onPageEnd(this, 0, 0, 0, 0);
                }
            }
        }
        // The key still goes to the base class so normal focus and scrolling continue.
        return super.dispatchKeyEvent(event);
    }
}
