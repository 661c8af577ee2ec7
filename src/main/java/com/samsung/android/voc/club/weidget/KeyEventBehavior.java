/*
 * Attached as the app bar's behaviour, this reports each touch the coordinator layout offers for
 * interception. The listener only observes: the parent behaviour's decision is returned unchanged.
 */
package com.samsung.android.voc.club.weidget;

import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The app bar's behaviour that tells a listener of each touch event it sees.
 */
public class KeyEventBehavior extends AppBarLayout.Behavior {

    public interface OnTouchEventListener {
        void onBehaviorTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev);
    }

    private OnTouchEventListener mOnTouchEventListener;

    public void setOnTouchEventListener(OnTouchEventListener listener) {
        mOnTouchEventListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, @NonNull MotionEvent ev) {
        // With no listener, it acts exactly like AppBarLayout.Behavior. The listener sees only
        // events that reach the intercept step.
        if (mOnTouchEventListener != null) {
            mOnTouchEventListener.onBehaviorTouchEvent(parent, child, ev);
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }
}
