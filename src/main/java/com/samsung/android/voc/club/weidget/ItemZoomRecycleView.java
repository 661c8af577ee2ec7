/*
 * Touches are watched in dispatchTouchEvent before the list handles them. A second finger going
 * down picks the zoom target and records the starting finger spread. Moves while two fingers are
 * down rescale the target by the ratio of the current spread to that start, and any lift or cancel
 * animates it back to scale 1. No zoom starts until setActivity is called.
 */
package com.samsung.android.voc.club.weidget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A card list whose cards zoom under two fingers: the view with the id given by setOriId in the
 * card under the first finger scales with the pinch, and springs back when a finger lifts.
 */
public class ItemZoomRecycleView extends RecyclerView {
    private Activity mActivity;
    private int mOriId;
    /**
     * Set when any extra finger lands. It is cleared when a lift leaves fewer than two fingers or
     * the gesture ends.
     */
    private boolean mActionPointerDown;
    private View mZoomView;
    private float mStartDistance;

    public ItemZoomRecycleView(Context context) {
        super(context);
    }

    public ItemZoomRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemZoomRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public void setOriId(int oriId) {
        mOriId = oriId;
    }

    public boolean isActionPointerDown() {
        return mActionPointerDown;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                mActionPointerDown = true;
                // A zoom starts only at the moment the second finger lands, and only while the
                // activity is set and not finishing; a third finger picks nothing new.
                if (ev.getPointerCount() == 2 && mActivity != null && !mActivity.isFinishing()) {
                    View child = findChildViewUnder(ev.getX(0), ev.getY(0));
                    mZoomView = child == null ? null : child.findViewById(mOriId);
                    mStartDistance = distance(ev);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mZoomView != null && ev.getPointerCount() >= 2 && mStartDistance > 0) {
                    // The scale never drops below 1, so pinching inward does nothing. For example,
                    // a start spread of 200 px and a current spread of 300 px give 1.5. Returning
                    // true keeps the move from the list, so the list does not scroll during a
                    // pinch.
                    float scale = Math.max(1f, distance(ev) / mStartDistance);
                    mZoomView.setScaleX(scale);
                    mZoomView.setScaleY(scale);
                    return true;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mZoomView != null) {
                    mZoomView.animate().scaleX(1f).scaleY(1f).start();
                    mZoomView = null;
                }
                // A pointer-up event still counts the lifting finger, so a count of 3 means two
                // fingers remain and the flag stays true.
                mActionPointerDown = ev.getActionMasked() == MotionEvent.ACTION_POINTER_UP && ev.getPointerCount() > 2;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private static float distance(MotionEvent ev) {
        float dx = ev.getX(0) - ev.getX(1);
        float dy = ev.getY(0) - ev.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
