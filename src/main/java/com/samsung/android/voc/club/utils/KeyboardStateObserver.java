package com.samsung.android.voc.club.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Tells a listener when the soft keyboard of an activity shows (with its height) or hides, from
 * the changes of the visible part of the activity's content.
 */
public class KeyboardStateObserver {

    public interface OnKeyboardVisibilityListener {
        void onKeyboardShow(int keyboardHeight);

        void onKeyboardHide();
    }

    private final View mContent;
    private OnKeyboardVisibilityListener mListener;
    private boolean mShown;

    private KeyboardStateObserver(Activity activity) {
        mContent = activity.findViewById(android.R.id.content);
        mContent.getViewTreeObserver().addOnGlobalLayoutListener(this::onLayout);
    }

    public static KeyboardStateObserver getKeyboardStateObserver(Activity activity) {
        return new KeyboardStateObserver(activity);
    }

    public void setKeyboardVisibilityListener(OnKeyboardVisibilityListener listener) {
        mListener = listener;
    }

    private void onLayout() {
        Rect visible = new Rect();
        mContent.getWindowVisibleDisplayFrame(visible);
        int rootHeight = mContent.getRootView().getHeight();
        int keyboardHeight = rootHeight - visible.bottom;
        // More than a quarter of the screen hidden counts as the keyboard.
        boolean shown = keyboardHeight > rootHeight / 4;
        if (shown != mShown && mListener != null) {
            if (shown) {
                mListener.onKeyboardShow(keyboardHeight);
            } else {
                mListener.onKeyboardHide();
            }
        }
        mShown = shown;
    }
}
